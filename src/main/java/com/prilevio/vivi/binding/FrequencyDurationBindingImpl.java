/*
 * Concrete binding with no variables for the frequency and duration row. The constructor maps
 * views into a two-slot array, with the root at 0 and the frequencyDuration text at 1, then marks
 * itself dirty. executeBindings only clears that flag, so the binding stays pending until the next
 * executePendingBindings or scheduled rebind.
 */
package com.prilevio.vivi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilevio.vivi.android.R;

public class FrequencyDurationBindingImpl extends FrequencyDurationBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.frequencyDuration, 1);
    }

    private final RelativeLayout root;
    /**
     * Guarded by this; a nonzero value means a rebind is pending. markDirty in the constructor
     * overwrites the starting -1 with 1.
     */
    private long dirtyFlags = -1;

    public FrequencyDurationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private FrequencyDurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.root = (RelativeLayout) bindings[0];
        // Clears the root's tag once mapping has used it. setRootTag then registers this binding
        // on the root, which is how DataBindingUtil.getBinding in FrequencyDurationAdapter finds
        // it on a recycled view.
        this.root.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
