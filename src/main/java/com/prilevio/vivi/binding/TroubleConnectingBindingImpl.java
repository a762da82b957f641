/*
 * Builds a TroubleConnectingBinding with no variables from a ConstraintLayout root. Eleven ids map
 * to slots 1 to 11 of a twelve-slot array, with the root at 0. The constructor passes the eleven
 * slots to the base class in its parameter order, clears the root's tag, registers itself on the
 * root and marks itself dirty until executeBindings clears the flag.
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

public class TroubleConnectingBindingImpl extends TroubleConnectingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tryAgain, 1);
        viewsWithIds.put(R.id.skipPairing, 2);
        viewsWithIds.put(R.id.guideline_logo_top, 3);
        viewsWithIds.put(R.id.guideline_logo_base, 4);
        viewsWithIds.put(R.id.guideline_buttons_top, 5);
        viewsWithIds.put(R.id.guideline_buttons_bottom, 6);
        viewsWithIds.put(R.id.logoPrilevio, 7);
        viewsWithIds.put(R.id.cannotBeFound, 8);
        viewsWithIds.put(R.id.textViewConnection, 9);
        viewsWithIds.put(R.id.textView, 10);
        viewsWithIds.put(R.id.troubleConnecting, 11);
    }

    private final ConstraintLayout root;
    private long dirtyFlags = -1;

    public TroubleConnectingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root plus the eleven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private TroubleConnectingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor's parameters, not slot numbers. tryAgain (slot 1) is
        // passed last, skipPairing (slot 2) seventh, and textViewConnection (slot 9) ninth.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (Guideline) bindings[6]
                , (Guideline) bindings[5]
                , (Guideline) bindings[4]
                , (Guideline) bindings[3]
                , (ImageView) bindings[7]
                , (View) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (View) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * There is only one dirty bit, so plain assignment suffices. hasPendingBindings stays true
     * until executeBindings sets the flag back to 0.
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
