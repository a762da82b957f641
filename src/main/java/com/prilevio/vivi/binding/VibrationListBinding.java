/*
 * Binds a layout holding one RecyclerView and no expressions. mapBindings fills a two-slot array
 * from viewIdMap. The private constructor gives slot 1 to RecyclerBaseBinding and keeps slot 0 as
 * the root layout. A dirty-flag word under the instance lock is set by markAllDirty, cleared by
 * executeBindings and checked by hasPendingBindings.
 */
package com.prilevio.vivi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.vivi.android.R;

public class VibrationListBinding extends RecyclerBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Only slot 1 is mapped; slot 0 holds the root layout.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.vibrationList, 1);
  }
  // views
  private final ConstraintLayout rootLayout;
  /**
   * All bits start set; the constructor's markAllDirty replaces this with 0x1.
   */
  private long dirtyFlags = -1L;

  public VibrationListBinding(DataBindingComponent bindingComponent, View root) {
    // A length of 2 covers slot 0 for the root and slot 1 for the list.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }

  private VibrationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, so hasPendingBindings is true until the first executeBindings.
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
