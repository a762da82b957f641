/*
 * A static conversion from a color int to a ColorDrawable, for where a drawable is needed instead
 * of a color.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    /**
     * Each call builds a new drawable, so callers never share one drawable's state.
     */
    public static ColorDrawable convertColorToDrawable( int color) {
        return new ColorDrawable(color);
    }

}
