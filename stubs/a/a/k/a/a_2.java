// Stand-in for AndroidX AppCompatResources: a drawable from the context's resources.
package a.a.k.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    /** getDrawable. */
    public static Drawable d(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
