/*
 * Base binding for the pairing screen. The constructor takes its device image, guidelines, logo,
 * help texts and buttons, passes the component, root and field count to ViewDataBinding, and keeps
 * the pair and skip buttons and the trouble-connecting text as public fields.
 */
package com.prilevio.vivi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class PairingBaseBinding extends ViewDataBinding {

    public final View pairViviButton;

    public final View skipPairingButton;

    public final TextView troubleConnectingText;

    /**
     * Subclasses must pass the views cast and in exactly this order; the three stored fields come
     * from the fifth, ninth and tenth view arguments.
     */
    protected PairingBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView device
            , Guideline guidelineButtonsBottom
            , Guideline guidelineLogoBase
            , ImageView logoPrilevio
            , View pairViviButton
            , TextView pairingHelp1
            , TextView pairingHelp2
            , TextView pairingHelp3
            , View skipPairingButton
            , TextView troubleConnectingText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pairViviButton = pairViviButton;
        this.skipPairingButton = skipPairingButton;
        this.troubleConnectingText = troubleConnectingText;
    }
}
