/*
 * Abstract binding for a screen of duration, frequency and reminder intensity controls. Subclasses
 * find the views and pass all twenty-seven in a fixed order, and callers then use the public
 * fields to read or wire up the controls. The boolean active flag is shared with subclasses, which
 * set it through their setActive.
 */
package com.prilevio.vivi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Declares the active variable of the zone settings layout. Only twelve of the constructor's views
 * are kept as fields; the rest are accepted but not stored.
 */
public abstract class ZoneSettingsBinding extends ViewDataBinding {
    /**
     * Written only by subclasses; nothing in this class reads it.
     */
    protected boolean active;

    public final View durationBackground;

    public final TextView durationLabelView;

    public final View frequencyBackground;

    public final TextView frequencyLabelView;

    public final TextView hi;

    public final TextView kegelDurationTextView;

    public final TextView kegelFrequencyTextView;

    public final ImageView logo;

    public final TextView startStopLabel;

    public final TextView lo;

    public final TextView reminderIntensityLabelView;

    public final SeekBar reminderIntensitySeekbar;

    /**
     * The implementing binding must match these parameters by position. Fifteen views are dropped:
     * the duration and frequency texts with their help texts and dividers, the help guideline, the
     * reminder intensity text, background, divider, help and test views, and the two select
     * images.
     */
    protected ZoneSettingsBinding(Object bindingComponent, View root, int localFieldCount,
            TextView duration, View durationBackground, View durationDivider, TextView durationHelp,
            TextView durationLabelView, TextView frequency, View frequencyBackground, View frequencyDivider,
            TextView frequencyHelp, TextView frequencyLabelView, Guideline guidelineHelp, TextView hi,
            TextView kegelDurationTextView, TextView kegelFrequencyTextView, ImageView logo,
            TextView startStopLabel, TextView lo, TextView reminderIntensity, View reminderIntensityBackground,
            View reminderIntensityDivider, TextView reminderIntensityHelp, TextView reminderIntensityLabelView,
            SeekBar reminderIntensitySeekbar, View reminderIntensityTestBackground,
            View reminderIntensityTestDivider, ImageView selectDuration, ImageView selectFrequency) {
        super(bindingComponent, root, localFieldCount);
        this.durationBackground = durationBackground;
        this.durationLabelView = durationLabelView;
        this.frequencyBackground = frequencyBackground;
        this.frequencyLabelView = frequencyLabelView;
        this.hi = hi;
        this.kegelDurationTextView = kegelDurationTextView;
        this.kegelFrequencyTextView = kegelFrequencyTextView;
        this.logo = logo;
        this.startStopLabel = startStopLabel;
        this.lo = lo;
        this.reminderIntensityLabelView = reminderIntensityLabelView;
        this.reminderIntensitySeekbar = reminderIntensitySeekbar;
    }

    /**
     * Sets the layout's active variable. Applying it is left to the implementing binding.
     */
    public abstract void setActive(boolean active);

}
