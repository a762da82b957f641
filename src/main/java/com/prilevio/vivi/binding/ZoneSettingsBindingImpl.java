/*
 * Binds the smooth variable of an interactive controls layout to three colours. Construction maps
 * thirty-eight view ids to slots 4 to 41 of a forty-two-slot array, with the root at 0 and slots 1
 * to 3 having no id entry. It passes the slots to InteractiveControlsBinding and marks everything
 * dirty. setSmooth, or setVariable with id 2, stores the value and sets its own dirty bit.
 * executeBindings then picks colorSmooth or colorActive for the two label texts and the indicator
 * background.
 */
package com.prilevio.vivi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.prilevio.vivi.android.R;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

public class ZoneSettingsBindingImpl extends InteractiveControlsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The scale marks run backwards: scale_mark24 takes slot 18 and scale_mark1 takes slot 41.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.guideline_zoneALeft, 4);
        viewsWithIds.put(R.id.guideline_zoneARight, 5);
        viewsWithIds.put(R.id.guideline_zoneBLeft, 6);
        viewsWithIds.put(R.id.guideline_zoneBRight, 7);
        viewsWithIds.put(R.id.guideline_center_vert, 8);
        viewsWithIds.put(R.id.guideline_rumblebar, 9);
        viewsWithIds.put(R.id.rumble, 10);
        viewsWithIds.put(R.id.rumbleSmoothMode, 11);
        viewsWithIds.put(R.id.smooth, 12);
        viewsWithIds.put(R.id.seekBarRotator, 13);
        viewsWithIds.put(R.id.zoneA, 14);
        viewsWithIds.put(R.id.zoneB, 15);
        viewsWithIds.put(R.id.zoneAText, 16);
        viewsWithIds.put(R.id.zoneBText, 17);
        viewsWithIds.put(R.id.scale_mark24, 18);
        viewsWithIds.put(R.id.scale_mark23, 19);
        viewsWithIds.put(R.id.scale_mark22, 20);
        viewsWithIds.put(R.id.scale_mark21, 21);
        viewsWithIds.put(R.id.scale_mark20, 22);
        viewsWithIds.put(R.id.scale_mark19, 23);
        viewsWithIds.put(R.id.scale_mark18, 24);
        viewsWithIds.put(R.id.scale_mark17, 25);
        viewsWithIds.put(R.id.scale_mark16, 26);
        viewsWithIds.put(R.id.scale_mark15, 27);
        viewsWithIds.put(R.id.scale_mark14, 28);
        viewsWithIds.put(R.id.scale_mark13, 29);
        viewsWithIds.put(R.id.scale_mark12, 30);
        viewsWithIds.put(R.id.scale_mark11, 31);
        viewsWithIds.put(R.id.scale_mark10, 32);
        viewsWithIds.put(R.id.scale_mark9, 33);
        viewsWithIds.put(R.id.scale_mark8, 34);
        viewsWithIds.put(R.id.scale_mark7, 35);
        viewsWithIds.put(R.id.scale_mark6, 36);
        viewsWithIds.put(R.id.scale_mark5, 37);
        viewsWithIds.put(R.id.scale_mark4, 38);
        viewsWithIds.put(R.id.scale_mark3, 39);
        viewsWithIds.put(R.id.scale_mark2, 40);
        viewsWithIds.put(R.id.scale_mark1, 41);
    }

    private final ConstraintLayout root;
    /**
     * Bit 0 (value 1) marks smooth as changed and bit 1 (value 2) a full rebind. Guarded by this;
     * zero when nothing is pending.
     */
    private long dirtyFlags = -1;

    public ZoneSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 42 slots: the root at 0, slots 1 to 3, and the thirty-eight ids at 4 to 41.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, includes, viewsWithIds));
    }

    private ZoneSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameters, not slot numbers. The scale marks
        // arrive in text order of their names: slot 41 (scale_mark1), then 32 down to 23
        // (scale_mark10 to scale_mark19), then 40 (scale_mark2). Swapping two entries of different
        // types fails a cast at construction.
        super(bindingComponent, root, 0
                , (Guideline) bindings[8]
                , (Guideline) bindings[9]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (Guideline) bindings[6]
                , (Guideline) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (View) bindings[1]
                , (SwitchCompat) bindings[11]
                , (View) bindings[41]
                , (View) bindings[32]
                , (View) bindings[31]
                , (View) bindings[30]
                , (View) bindings[29]
                , (View) bindings[28]
                , (View) bindings[27]
                , (View) bindings[26]
                , (View) bindings[25]
                , (View) bindings[24]
                , (View) bindings[23]
                , (View) bindings[40]
                , (View) bindings[22]
                , (View) bindings[21]
                , (View) bindings[20]
                , (View) bindings[19]
                , (View) bindings[18]
                , (View) bindings[39]
                , (View) bindings[38]
                , (View) bindings[37]
                , (View) bindings[36]
                , (View) bindings[35]
                , (View) bindings[34]
                , (View) bindings[33]
                , (VerticalSeekBarWrapper) bindings[13]
                , (TextView) bindings[12]
                , (VerticalSeekBar) bindings[14]
                , (TextView) bindings[16]
                , (VerticalSeekBar) bindings[15]
                , (TextView) bindings[17]
        );
        // The three colour-bound views and the root have their tags cleared after mapBindings.
        // setRootTag then registers this binding on the root.
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.indicator.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Assigning 2 instead of ORing it in drops a pending bit 0. No update is lost, because
     * executeBindings tests both bits together with mask 3.
     */
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * The value is stored before bit 0 is set, so the pass that requestRebind schedules reads the
     * new value. notifyPropertyChanged uses id 2, the same id that setVariable accepts.
     */
    public void setSmooth(boolean value) {
        this.smooth = value;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    // Colors the labels and the indicator according to the smooth mode
    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setSmooth during this pass sets a fresh
        // bit and schedules another pass.
        long dirtyFlags;
        boolean smooth;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        smooth = this.smooth;

        int indicatorColor = 0;

        int secondLabelColor = 0;

        int firstLabelColor = 0;

        if ((dirtyFlags & 3) != 0) {
            if ((dirtyFlags & 3) != 0) {
                if (smooth) {
                    dirtyFlags |= 8 | 32;
                    dirtyFlags |= 0x80;
                } else {
                    dirtyFlags |= 4 | 16;
                    dirtyFlags |= 0x40;
                }
            }

            // Each colour is resolved from its view's own resources. For example, smooth true
            // gives colorSmooth to both labels and the indicator; false gives colorActive to all
            // three.
            if (smooth) {
                firstLabelColor = ViewDataBinding.getColorFromResource(firstLabel, R.color.colorSmooth);
            } else {
                firstLabelColor = ViewDataBinding.getColorFromResource(firstLabel, R.color.colorActive);
            }

            if (smooth) {
                indicatorColor = ViewDataBinding.getColorFromResource(indicator, R.color.colorSmooth);
            } else {
                indicatorColor = ViewDataBinding.getColorFromResource(indicator, R.color.colorActive);
            }

            if (smooth) {
                secondLabelColor = ViewDataBinding.getColorFromResource(secondLabel, R.color.colorSmooth);
            } else {
                secondLabelColor = ViewDataBinding.getColorFromResource(secondLabel, R.color.colorActive);
            }
        }
        // This test matches the one that chose the colours, so the zero defaults are never
        // applied. For example, dirtyFlags 2 after construction applies colours for the current
        // smooth value.
        if ((dirtyFlags & 3) != 0) {
            this.firstLabel.setTextColor(firstLabelColor);
            this.secondLabel.setTextColor(secondLabelColor);
            // The indicator gets a ColorDrawable background built from the colour, rather than a
            // text colour.
            ViewBindingAdapter.setBackground(this.indicator, Converters.convertColorToDrawable(indicatorColor));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any
            // setSmooth or markDirty.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setSmooth((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
