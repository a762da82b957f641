/*
 * Holds the views of a connection-error screen for its subclasses. The constructor passes the
 * component, root and field count on to ViewDataBinding. It keeps the skip-pairing button,
 * trouble-connecting text and try-again button as public final fields for callers.
 */
package com.prilevio.vivi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ConnectionErrorBaseBinding extends ViewDataBinding {

  public final View skipPairingButton;

  public final TextView troubleConnectingText;

  public final View tryAgainButton;

  /**
   * Subclasses pass the views already cast, in this exact parameter order, so a swapped argument
   * puts the wrong view in a field.
   */
  protected ConnectionErrorBaseBinding(Object bindingComponent, View root, int localFieldCount
      , Guideline guidelineButtonsBottom
      , Guideline guidelineButtonsTop
      , Guideline guidelineLogoBase
      , ImageView logoPrilevio
      , ImageView noConnect
      , View skipPairingButton
      , TextView troubleConnectingText
      , View tryAgainButton
      , TextView unableToConnect
  ) {
    super(bindingComponent, root, localFieldCount);
    this.skipPairingButton = skipPairingButton;
    this.troubleConnectingText = troubleConnectingText;
    this.tryAgainButton = tryAgainButton;
  }
}
