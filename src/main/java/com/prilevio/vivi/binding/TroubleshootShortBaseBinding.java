/*
 * Base binding for a short troubleshooting screen with a guideline, three help texts and an image.
 * The constructor only forwards the component, root and field count to ViewDataBinding and keeps
 * no views as fields.
 */
package com.prilevio.vivi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class TroubleshootShortBaseBinding extends ViewDataBinding {

  protected TroubleshootShortBaseBinding(Object bindingComponent, View root, int localFieldCount
      , Guideline guidelineImage
      , TextView help1
      , TextView help2
      , TextView help3
      , ImageView troubleshootImage
  ) {
    super(bindingComponent, root, localFieldCount);
  }
}
