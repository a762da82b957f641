// Stand-in for the data-binding adapter of android:text: sets the text only when it changed.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        // A null text replaces empty text here, which AndroidX skips.
        if (!TextUtils.equals(text, view.getText())) {
            view.setText(text);
        }
    }
}
