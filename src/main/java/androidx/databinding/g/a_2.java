package androidx.databinding.g;

import android.graphics.drawable.ColorDrawable;

public class a_2 {

    /**
     * Each call builds a new drawable, so callers never share one drawable's state.
     */
    public static ColorDrawable a( int color) {
        return new ColorDrawable(color);
    }

}
