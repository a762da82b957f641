/*
 * Keeps a logo image and a start/stop label in step with one boolean, active, held by the parent
 * class. setActive sets dirty bit 0x1, and markAllDirty replaces the word with bit 0x2. Each then
 * requests a rebind. executeBindings takes and clears the dirty word under the instance lock, then
 * works outside the lock. If either bit is set, it picks the string, text color, drawable and
 * content description from active and writes them to the views. hasPendingBindings is true while
 * any bit remains.
 */
package com.prilevio.vivi.binding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilevio.vivi.android.R;

/**
 * Binds a layout whose only expression state is active. That flag switches a logo and a label
 * between start and stop.
 */
public class KegelControlsBinding extends ZoneSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 3 to 27 come from view ids. Slots 1 and 2 are not listed here; the constructor passes
     * them as the image and text views that executeBindings writes.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.guideline_help, 3);
        viewIdMap.put(R.id.frequencyBackground, 4);
        viewIdMap.put(R.id.frequencyLabelView, 5);
        viewIdMap.put(R.id.selectFrequency, 6);
        viewIdMap.put(R.id.kegelFrequencyTextView, 7);
        viewIdMap.put(R.id.frequencyDivider, 8);
        viewIdMap.put(R.id.durationBackground, 9);
        viewIdMap.put(R.id.durationLabelView, 10);
        viewIdMap.put(R.id.selectDuration, 11);
        viewIdMap.put(R.id.kegelDurationTextView, 12);
        viewIdMap.put(R.id.durationDivider, 13);
        viewIdMap.put(R.id.reminderIntensityTestBackground, 14);
        viewIdMap.put(R.id.reminderIntensityLabelView, 15);
        viewIdMap.put(R.id.reminderIntensityTestDivider, 16);
        viewIdMap.put(R.id.reminderIntensityBackground, 17);
        viewIdMap.put(R.id.lo, 18);
        viewIdMap.put(R.id.hi, 19);
        viewIdMap.put(R.id.reminderIntensitySeekbar, 20);
        viewIdMap.put(R.id.reminderIntensityDivider, 21);
        viewIdMap.put(R.id.frequency, 22);
        viewIdMap.put(R.id.frequencyHelp, 23);
        viewIdMap.put(R.id.duration, 24);
        viewIdMap.put(R.id.durationHelp, 25);
        viewIdMap.put(R.id.reminderIntensity, 26);
        viewIdMap.put(R.id.reminderIntensityHelp, 27);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * All bits are set at first; the constructor's markAllDirty replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;

    public KegelControlsBinding(DataBindingComponent bindingComponent, View root) {
        // A length of 28 covers slot 0 for the root through slot 27, the highest entry in
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includedLayouts, viewIdMap));
    }

    private KegelControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[24]
                , (View) bindings[9]
                , (View) bindings[13]
                , (TextView) bindings[25]
                , (TextView) bindings[10]
                , (TextView) bindings[22]
                , (View) bindings[4]
                , (View) bindings[8]
                , (TextView) bindings[23]
                , (TextView) bindings[5]
                , (Guideline) bindings[3]
                , (TextView) bindings[19]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[18]
                , (TextView) bindings[26]
                , (View) bindings[17]
                , (View) bindings[21]
                , (TextView) bindings[27]
                , (TextView) bindings[15]
                , (SeekBar) bindings[20]
                , (View) bindings[14]
                , (View) bindings[16]
                , (ImageView) bindings[11]
                , (ImageView) bindings[6]
        );
        // Slots 1 and 2 are not looked up by id, so their tags are cleared once the views are
        // held.
        this.logo.setTag(null);
        this.startStopLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after logo and startStopLabel are assigned, since the bind it schedules reads both
        // views.
        markAllDirty();
    }

    @Override
    public void setActive(boolean flag) {
        // The field is written before the dirty bit is set under the lock. executeBindings() reads it
        // after taking the same lock, so a pass that sees bit 0x1 also sees the new value.
        this.active = flag;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of property id 1 are told first; the views themselves change only when the
        // requested rebind runs executeBindings.
        notifyPropertyChanged(1);
        // Bits are OR-ed in, so several setActive calls before the rebind runs fold into one pass
        // that uses the latest value.
        super.requestRebind();
    }

    /**
     * Overwrites any pending bits with 0x2 instead of adding to them. 0x2 alone passes the 0x3
     * check in executeBindings(), so every value is refreshed.
     */
    public void markAllDirty() {
        // Because the constructor calls this, the first pass always sees 0x2 and fills every view
        // even if setActive was never called. A 0x1 set earlier is replaced, but 0x2 still
        // refreshes everything, so no change is missed.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing happen in one locked step. A setActive that arrives while the
            // rest of this method runs sets 0x1 again, so a further pass follows and the change is
            // not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int startStopLabelTextColor = 0;
        // One read of active feeds all four values, so the label, description, color and drawable
        // agree within a pass.
        boolean active = this.active;
        String logoContentDescription = null;
        String startStopLabelText;
        Drawable logoDrawable;

        // Bit 0x1 is active and bit 0x2 is the full refresh; either one recomputes all values.
        // For example, 0x2 & 0x3 = 2, so a full refresh runs even if active never changed.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (active) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            Resources startStopLabelResources = startStopLabel.getResources();
            // The label and the logo's content description use the same string: stop while
            // active is true, start otherwise.
            startStopLabelText = active ? startStopLabelResources.getString(R.string.stop) : startStopLabelResources.getString(R.string.start);
            logoContentDescription = active ? logo.getResources().getString(R.string.stop) : logo.getResources().getString(R.string.start);
            // The label is colorPrimary while active and colorActive otherwise.
            startStopLabelTextColor = ViewDataBinding.getColorFromResource(startStopLabel, active ? R.color.colorPrimary : R.color.colorActive);
            Context logoContext;
            int logoDrawableId;
            if (active) {
                logoContext = logo.getContext();
                logoDrawableId = R.drawable.ic_kegel_stop;
            } else {
                logoContext = logo.getContext();
                logoDrawableId = R.drawable.ic_kegel_start;
            }
            // The drawable is loaded through AppCompatResources with the logo's own context.
            logoDrawable = AppCompatResources.getDrawable(logoContext, logoDrawableId);
        } else {
            // These nulls, and the color of 0, never reach the views, because the writes below use
            // the same 0x3 test.
            startStopLabelText = null;
            logoDrawable = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is set only when getBuildSdkInt reports DONUT or later; the
            // drawable, text and color are set in every case.
            if (ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.DONUT) {
                logo.setContentDescription(logoContentDescription);
            }
            ImageViewBindingAdapter.setImageDrawable(logo, logoDrawable);
            TextViewBindingAdapter.setText(startStopLabel, startStopLabelText);
            startStopLabel.setTextColor(startStopLabelTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts. For example, the value is 0x2 right after construction and 0x1 after
            // setActive, until executeBindings zeroes it.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
