package com.prilevio.vivi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Declares the smooth variable of the zone settings layout. Only twelve of the constructor's views
 * are kept as fields; the rest are accepted but not stored.
 */
public abstract class ZoneSettingsBinding extends ViewDataBinding {
    protected boolean smoothMode;

    public final View zoneARail;

    public final TextView zoneAText;

    public final View zoneBRail;

    public final TextView zoneBText;

    public final TextView rumbleValue;

    public final TextView smoothLabel;

    public final TextView rumbleSmoothLabel;

    public final ImageView logo;

    public final TextView zoneAValue;

    public final TextView zoneBValue;

    public final TextView rumbleLabel;

    public final SeekBar rumbleSeekBar;

    protected ZoneSettingsBinding(Object bindingComponent, View root, int localFieldCount,
            TextView firstLabel, View firstArea, View secondArea, TextView secondLabel, TextView thirdLabel,
            TextView fourthLabel, View thirdArea, View fourthArea, TextView fifthLabel, TextView sixthLabel,
            Guideline guideline, TextView seventhLabel, TextView eighthLabel, TextView ninthLabel,
            ImageView firstImage, TextView tenthLabel, TextView eleventhLabel, TextView twelfthLabel,
            View fifthArea, View sixthArea, TextView thirteenthLabel, TextView fourteenthLabel, SeekBar seekBar,
            View seventhArea, View eighthArea, ImageView secondImage, ImageView thirdImage) {
        super(bindingComponent, root, localFieldCount);
        this.zoneARail = firstArea;
        this.zoneAText = thirdLabel;
        this.zoneBRail = thirdArea;
        this.zoneBText = sixthLabel;
        this.rumbleValue = seventhLabel;
        this.smoothLabel = eighthLabel;
        this.rumbleSmoothLabel = ninthLabel;
        this.logo = firstImage;
        this.zoneAValue = tenthLabel;
        this.zoneBValue = eleventhLabel;
        this.rumbleLabel = fourteenthLabel;
        this.rumbleSeekBar = seekBar;
    }

    /**
     * Sets the layout's smooth variable. Applying it is left to the implementing binding.
     */
    public abstract void setSmoothMode(boolean smooth);

}
