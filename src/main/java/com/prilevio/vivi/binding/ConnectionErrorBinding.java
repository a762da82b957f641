/*
 * Binds the connection-error layout, which has no expressions. The public constructor looks up
 * views through viewIdMap, and the private one hands them to the base class in its parameter
 * order. A dirty-flag word records whether a rebind is pending: markAllDirty sets it and schedules
 * a rebind, executeBindings clears it, and hasPendingBindings reports it. Each of these reads or
 * writes the word under the instance lock.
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

public class ConnectionErrorBinding extends ConnectionErrorBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is not listed because the
   * constructor reads the root layout from it.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tryAgain, 1);
    viewIdMap.put(R.id.skipPairing, 2);
    viewIdMap.put(R.id.guideline_logo_base, 3);
    viewIdMap.put(R.id.guideline_buttons_top, 4);
    viewIdMap.put(R.id.guideline_buttons_bottom, 5);
    viewIdMap.put(R.id.logoPrilevio, 6);
    viewIdMap.put(R.id.noConnect, 7);
    viewIdMap.put(R.id.unableToConnect, 8);
    viewIdMap.put(R.id.troubleConnecting, 9);
  }
  // views
  private final ConstraintLayout rootLayout;
  /**
   * Starts at -1, with every bit set, until the constructor's markAllDirty replaces it with 0x1.
   */
  private long dirtyFlags = -1L;

  public ConnectionErrorBinding(DataBindingComponent bindingComponent, View root) {
    // The array length of 10 is the highest slot in viewIdMap (9) plus one for slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }

  private ConnectionErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Guideline) bindings[5]
        , (Guideline) bindings[4]
        , (Guideline) bindings[3]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (View) bindings[2]
        , (TextView) bindings[9]
        , (View) bindings[1]
        , (TextView) bindings[8]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves a bind pending, so hasPendingBindings returns true until executeBindings zeroes the
    // flag.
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
