// Stand-in for AndroidX AlertDialog: its Builder builds a framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder {

        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** Title. */
        public Builder k(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        /** Message. */
        public Builder f(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        /** Negative button. */
        public Builder g(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        /** Positive button. */
        public Builder i(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        /** Creates the dialog. */
        public android.app.AlertDialog a() {
            return builder.create();
        }

        /** Creates the dialog and shows it. */
        public android.app.AlertDialog m() {
            return builder.show();
        }
    }
}
