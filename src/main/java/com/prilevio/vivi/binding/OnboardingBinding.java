/*
 * Binds the onboarding layout, which has no expressions. mapBindings fills an eight-slot array
 * through viewIdMap, and the private constructor hands the slots to OnboardingBaseBinding in its
 * parameter order. Slot 0 is kept as the root layout. A dirty-flag word, read and written under
 * the instance lock, is set by markAllDirty, cleared by executeBindings and checked by
 * hasPendingBindings.
 */
package com.prilevio.vivi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.prilevio.vivi.android.R;

public class OnboardingBinding extends OnboardingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 7 are filled from these ids; slot 0 is read as the root layout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.next, 1);
        viewIdMap.put(R.id.guideline_next, 2);
        viewIdMap.put(R.id.guideline_indicator, 3);
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.title, 5);
        viewIdMap.put(R.id.logo, 6);
        viewIdMap.put(R.id.viewPager, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * All bits start set; the constructor's markAllDirty then stores 0x1.
     */
    private long dirtyFlags = -1L;

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        // The length 8 is slot 7, the view pager, plus one for slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in base-class order: for example, slot 1 (R.id.next) becomes nextButton, slot 4
        // becomes toolbar and slot 7 becomes viewPager.
        super(bindingComponent, root, 0
                , (Guideline) bindings[3]
                , (Guideline) bindings[2]
                , (ImageView) bindings[6]
                , (View) bindings[1]
                , (TextView) bindings[5]
                , (Toolbar) bindings[4]
                , (ViewPager) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after all fields are set, so hasPendingBindings is true until the first
        // executeBindings.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
