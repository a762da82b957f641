// Stand-in for Material NavigationView: inflates the menu that its app:menu attribute names and
// shows each visible item as a row; a tap on an enabled row goes to the listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) {
            TypedValue background = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
            setBackgroundColor(background.data);
        }
        menu = new PopupMenu(context, this).getMenu();
        // Only the menu attribute is read, so a headerLayout is not shown, unlike Material.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        showItems();
    }

    public Menu getMenu() {
        return menu;
    }

    /** A null listener stops the taps. The rows are built again, as the menu may have changed. */
    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
        showItems();
    }

    /** Shown again, the rows follow the menu's items as they are now. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            showItems();
        }
    }

    private void showItems() {
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            // Each row is title text only; icons, groups and the checked state are not shown as
            // Material shows them.
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(padding, padding, padding, padding);
            row.setEnabled(item.isEnabled());
            if (item.isEnabled()) {
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        // The listener's result is ignored, where Material checks a checkable item
                        // when the listener returns true.
                        listener.onNavigationItemSelected(item);
                    }
                });
            }
            addView(row);
        }
    }
}
