/*
 * Builds a LogoConnectingBinding with no variables from an inflated ConstraintLayout root. Nine
 * view ids map to slots 1 to 9 of a ten-slot array, with the root at 0. The constructor casts
 * slots into the base class, clears the root's tag, registers itself on the root and marks itself
 * dirty. executeBindings only clears that flag.
 */
package com.prilevio.vivi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilevio.vivi.android.R;

public class LogoConnectingBindingImpl extends LogoConnectingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.guideline_logo_top, 1);
        viewsWithIds.put(R.id.guideline_logo_base, 2);
        viewsWithIds.put(R.id.guideline_buttons_top, 3);
        viewsWithIds.put(R.id.guideline_app_demo, 4);
        viewsWithIds.put(R.id.guideline_buttons_bottom, 5);
        viewsWithIds.put(R.id.logoPrilevio, 6);
        viewsWithIds.put(R.id.connecting, 7);
        viewsWithIds.put(R.id.troubleConnecting, 8);
        viewsWithIds.put(R.id.connectingLabel, 9);
    }

    private final ConstraintLayout root;
    private long dirtyFlags = -1;

    public LogoConnectingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine ids in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private LogoConnectingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen by the base constructor's parameter order. logo gets slot 7, which is
        // the view with id connecting; connectingLabel gets slot 9 and troubleConnecting slot 8. A
        // slot of the wrong type would fail its cast here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (TextView) bindings[9]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (Guideline) bindings[3]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[8]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Sets the pending flag under the lock before requestRebind, so hasPendingBindings reports
     * true until executeBindings runs.
     */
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
