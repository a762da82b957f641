/*
 * Binds the pairing layout, which has no expressions. mapBindings fills an eleven-slot array from
 * viewIdMap, and the private constructor passes the slots to PairingBaseBinding in its parameter
 * order. Slot 0 is kept as the root layout. markAllDirty sets a dirty-flag word and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero. All
 * three touch the word only under the instance lock.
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

public class PairingBinding extends PairingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 10 come from these ids; slot 0 holds the root layout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.pairVivi, 1);
        viewIdMap.put(R.id.skipPairing, 2);
        viewIdMap.put(R.id.guideline_logo_base, 3);
        viewIdMap.put(R.id.guideline_buttons_bottom, 4);
        viewIdMap.put(R.id.logoPrilevio, 5);
        viewIdMap.put(R.id.device, 6);
        viewIdMap.put(R.id.pairingHelp1, 7);
        viewIdMap.put(R.id.pairingHelp2, 8);
        viewIdMap.put(R.id.pairingHelp3, 9);
        viewIdMap.put(R.id.troubleConnecting, 10);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's markAllDirty replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    public PairingBinding(DataBindingComponent bindingComponent, View root) {
        // The length 11 is the top slot, 10 for the trouble-connecting text, plus one for slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private PairingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor: slot 6 (device) goes first, slot 1
        // becomes pairViviButton, slot 2 becomes skipPairingButton and slot 10 becomes
        // troubleConnectingText.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (Guideline) bindings[4]
                , (Guideline) bindings[3]
                , (ImageView) bindings[5]
                , (View) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (View) bindings[2]
                , (TextView) bindings[10]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so a bind is pending when construction ends.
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
