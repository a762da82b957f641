/*
 * Base binding for the contact layout: the constructor only passes the component, root and field
 * count on to ViewDataBinding and exposes no view fields.
 */
package com.prilevio.vivi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ContactBaseBinding extends ViewDataBinding {

  protected ContactBaseBinding(Object bindingComponent, View root, int localFieldCount
      , View btnContactUs
      , Guideline guidelineImage
      , TextView help1
      , TextView help2
  ) {
    super(bindingComponent, root, localFieldCount);
  }
}
