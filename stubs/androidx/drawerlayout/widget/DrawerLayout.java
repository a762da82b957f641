// Stand-in for AndroidX DrawerLayout: shows its content, and its drawer (the child with
// layout_gravity start, else the second child) only while open. It has one drawer, so the gravity
// arguments do not choose between drawers.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();
    private boolean open;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawerView().setVisibility(GONE);
    }

    private View drawerView() {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            // Start and left both pass this mask, but layout direction is ignored, where AndroidX
            // puts a start drawer on the right in right-to-left layouts.
            if ((params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                return getChildAt(i);
            }
        }
        return getChildAt(1);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public void removeDrawerListener(DrawerListener listener) {
        listeners.remove(listener);
    }

    public void openDrawer(int gravity) {
        setOpen(true);
    }

    /** There is no animation. */
    public void closeDrawer(int gravity, boolean animate) {
        setOpen(false);
    }

    public boolean isDrawerOpen(int gravity) {
        return open;
    }

    public void closeDrawers() {
        setOpen(false);
    }

    private void setOpen(boolean open) {
        if (this.open == open) {
            return;
        }
        this.open = open;
        View drawer = drawerView();
        drawer.setVisibility(open ? VISIBLE : GONE);
        // Only opened or closed is reported; onDrawerSlide and onDrawerStateChanged are never
        // called, unlike AndroidX.
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            if (open) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
        }
    }
}
