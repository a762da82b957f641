// Stand-in for AndroidX ContextCompat: the color from the context's resources and theme.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
