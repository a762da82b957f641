// Stand-in for AndroidX ConstraintLayout: no constraints, the children are stacked top to bottom.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** A size of 0dp ("match constraints") becomes the full width, or the content's height. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams params = super.generateLayoutParams(attrs);
        // A 0dp width fills the stack here, where AndroidX sizes the view from its constraints.
        if (params.width == 0) {
            params.width = LayoutParams.MATCH_PARENT;
        }
        if (params.height == 0) {
            params.height = LayoutParams.WRAP_CONTENT;
        }
        return params;
    }
}
