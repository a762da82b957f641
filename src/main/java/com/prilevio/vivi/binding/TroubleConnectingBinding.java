/*
 * Exposes the tryAgain and skipPairing views, both typed only as View, and the connection text of
 * a trouble-connecting layout. The constructor's other eight views are accepted and dropped: two
 * images, four guidelines and two texts.
 */
package com.prilevio.vivi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class TroubleConnectingBinding extends ViewDataBinding {

    public final View skipPairing;

    public final TextView textViewConnection;

    public final View tryAgain;

    protected TroubleConnectingBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView cannotBeFound,
            Guideline guidelineButtonsBottom,
            Guideline guidelineButtonsTop,
            Guideline guidelineLogoBase,
            Guideline guidelineLogoTop,
            ImageView logoPrilevio,
            View skipPairing,
            TextView textView,
            TextView textViewConnection,
            TextView troubleConnecting,
            View tryAgain) {
        super(bindingComponent, root, localFieldCount);
        this.skipPairing = skipPairing;
        this.textViewConnection = textViewConnection;
        this.tryAgain = tryAgain;
    }
}
