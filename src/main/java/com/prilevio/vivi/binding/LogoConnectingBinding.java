/*
 * Exposes three views of a logo and connecting layout: the logo image, the connecting label and
 * the trouble-connecting text. The constructor also receives five guidelines and a second image,
 * and does not keep them.
 */
package com.prilevio.vivi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LogoConnectingBinding extends ViewDataBinding {

    public final ImageView logo;

    public final TextView connectingLabel;

    public final TextView troubleConnecting;

    /**
     * Argument order must match the implementing binding's call, which passes views by slot.
     */
    protected LogoConnectingBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView logo,
            TextView connectingLabel,
            Guideline guidelineAppDemo,
            Guideline guidelineButtonsBottom,
            Guideline guidelineButtonsTop,
            Guideline guidelineLogoBase,
            Guideline guidelineLogoTop,
            ImageView logoPrilevio,
            TextView troubleConnecting) {
        super(bindingComponent, root, localFieldCount);
        this.logo = logo;
        this.connectingLabel = connectingLabel;
        this.troubleConnecting = troubleConnecting;
    }
}
