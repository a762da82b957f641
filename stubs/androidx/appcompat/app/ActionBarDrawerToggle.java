// Stand-in for AndroidX ActionBarDrawerToggle: the toolbar's navigation button opens and closes
// the drawer, and its description says which it will do.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;
    private boolean drawerIndicatorEnabled = true;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        // Each click toggles the drawer, even with the drawer indicator off; in AndroidX the click
        // toggles only while the indicator is enabled and otherwise goes to the toolbar's own
        // listener.
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    private void toggle() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START, true);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

    /** With it off the toolbar keeps the icon it has (the up arrow). */
    public void setDrawerIndicatorEnabled(boolean enabled) {
        drawerIndicatorEnabled = enabled;
        syncState();
    }

    /** The icon and the description follow the drawer's state. */
    public void syncState() {
        if (drawerIndicatorEnabled) {
            // This is a fixed framework icon, where AndroidX draws an arrow drawable that turns as
            // the drawer slides.
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        }
        toolbar.setNavigationContentDescription(
                drawer.isDrawerOpen(Gravity.START) ? closeDrawerContentDescRes : openDrawerContentDescRes);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
