/*
 * Base binding whose only view is a RecyclerView. The constructor forwards the component, root and
 * field count to ViewDataBinding and keeps the list as a public final field.
 */
package com.prilevio.vivi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

  public final RecyclerView vibrationList;

  protected RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
      , RecyclerView vibrationList
  ) {
    super(bindingComponent, root, localFieldCount);
    this.vibrationList = vibrationList;
  }
}
