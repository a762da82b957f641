/*
 * Binds the short troubleshooting layout, which has no expressions. mapBindings fills a six-slot
 * array using viewIdMap, and the private constructor passes slots 1 to 5 in order to
 * TroubleshootShortBaseBinding. Slot 0 is kept as the root layout. markAllDirty, executeBindings
 * and hasPendingBindings share one dirty-flag word, guarded by the instance lock.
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

public class TroubleshootShortBinding extends TroubleshootShortBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Slots 1 to 5 come from these ids, and slot 0 from the root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.guideline_image, 1);
    viewIdMap.put(R.id.help1, 2);
    viewIdMap.put(R.id.help2, 3);
    viewIdMap.put(R.id.help3, 4);
    viewIdMap.put(R.id.troubleshootImage, 5);
  }
  // views
  private final ConstraintLayout rootLayout;
  /**
   * Every bit is set at first; the constructor then stores 0x1 through markAllDirty.
   */
  private long dirtyFlags = -1L;

  public TroubleshootShortBinding(DataBindingComponent bindingComponent, View root) {
    // The length 6 is the highest slot (5) plus one for the root at slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  private TroubleshootShortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Guideline) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after every field is set, leaving a bind pending until executeBindings clears it.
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
