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
    protected boolean smooth;

    public final View firstArea;

    public final TextView thirdLabel;

    public final View thirdArea;

    public final TextView sixthLabel;

    public final TextView seventhLabel;

    public final TextView eighthLabel;

    public final TextView ninthLabel;

    public final ImageView firstImage;

    public final TextView tenthLabel;

    public final TextView eleventhLabel;

    public final TextView fourteenthLabel;

    public final SeekBar seekBar;

    protected ZoneSettingsBinding(Object bindingComponent, View root, int localFieldCount,
            TextView firstLabel, View firstArea, View secondArea, TextView secondLabel, TextView thirdLabel,
            TextView fourthLabel, View thirdArea, View fourthArea, TextView fifthLabel, TextView sixthLabel,
            Guideline guideline, TextView seventhLabel, TextView eighthLabel, TextView ninthLabel,
            ImageView firstImage, TextView tenthLabel, TextView eleventhLabel, TextView twelfthLabel,
            View fifthArea, View sixthArea, TextView thirteenthLabel, TextView fourteenthLabel, SeekBar seekBar,
            View seventhArea, View eighthArea, ImageView secondImage, ImageView thirdImage) {
        super(bindingComponent, root, localFieldCount);
        this.firstArea = firstArea;
        this.thirdLabel = thirdLabel;
        this.thirdArea = thirdArea;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.firstImage = firstImage;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.fourteenthLabel = fourteenthLabel;
        this.seekBar = seekBar;
    }

    /**
     * Sets the layout's smooth variable. Applying it is left to the implementing binding.
     */
    public abstract void setSmooth(boolean smooth);

}
