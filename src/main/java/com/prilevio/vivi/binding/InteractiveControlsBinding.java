/*
 * An abstract ViewDataBinding for a layout with two vertical zone seek bars, their labels, an
 * indicator and a mode switch. The constructor hands the component, root and local field count to
 * ViewDataBinding and keeps six of its view arguments as public final fields; setSmooth is left
 * for a subclass, which can keep the value in the protected smooth field.
 */
package com.prilevio.vivi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

/**
 * Declares the smooth variable of the interactive controls layout. Only the two zone labels, the
 * indicator, the mode switch and the two zone seek bars are kept as fields; the rest are accepted
 * but not stored.
 */
public abstract class InteractiveControlsBinding extends ViewDataBinding {
    /**
     * Protected so the implementing binding can read and write it; false until something sets it.
     */
    protected boolean smooth;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final View indicator;

    /**
     * Assigned from the rumbleSmoothMode argument.
     */
    public final SwitchCompat modeSwitch;

    /**
     * From the zoneA argument, as zoneBSeekBar is from zoneB.
     */
    public final VerticalSeekBar zoneASeekBar;

    public final VerticalSeekBar zoneBSeekBar;

    /**
     * Arguments are taken by position and many share a type, View or TextView, so passing two in
     * swapped order compiles and stores the wrong view.
     */
    protected InteractiveControlsBinding(Object bindingComponent, View root, int localFieldCount,
            Guideline guidelineCenterVert, Guideline guidelineRumblebar, Guideline guidelineZoneALeft,
            Guideline guidelineZoneARight, Guideline guidelineZoneBLeft, Guideline guidelineZoneBRight,
            TextView firstLabel, TextView secondLabel, TextView rumble, View indicator,
            SwitchCompat rumbleSmoothMode, View scaleMark1, View scaleMark10, View scaleMark11,
            View scaleMark12, View scaleMark13, View scaleMark14, View scaleMark15, View scaleMark16,
            View scaleMark17, View scaleMark18, View scaleMark19, View scaleMark2, View scaleMark20,
            View scaleMark21, View scaleMark22, View scaleMark23, View scaleMark24, View scaleMark3,
            View scaleMark4, View scaleMark5, View scaleMark6, View scaleMark7, View scaleMark8,
            View scaleMark9, VerticalSeekBarWrapper seekBarRotator, TextView smooth, VerticalSeekBar zoneA,
            TextView zoneAText, VerticalSeekBar zoneB, TextView zoneBText) {
        super(bindingComponent, root, localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.indicator = indicator;
        this.modeSwitch = rumbleSmoothMode;
        this.zoneASeekBar = zoneA;
        this.zoneBSeekBar = zoneB;
    }

    /**
     * Sets the layout's smooth variable. Applying it is left to the implementing binding.
     */
    public abstract void setSmooth(boolean smooth);

}
