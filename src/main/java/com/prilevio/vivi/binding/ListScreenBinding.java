/*
 * Binds a list screen with a toolbar, which has no expressions. mapBindings fills a five-slot
 * array from viewIdMap. The private constructor passes the list, logo, title and toolbar to
 * ListToolbarBinding and keeps slot 0 as the root layout. The dirty-flag word is set by
 * markAllDirty, cleared by executeBindings and read by hasPendingBindings, always under the
 * instance lock.
 */
package com.prilevio.vivi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilevio.vivi.android.R;

public class ListScreenBinding extends ListToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 4 are the toolbar, title, logo and list; slot 0 is read as the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.logo, 3);
        viewIdMap.put(R.id.list, 4);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Every bit is set until the constructor's markAllDirty stores 0x1.
     */
    private long dirtyFlags = -1L;

    public ListScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The length 5 is the top slot in viewIdMap (4) plus one for the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes list, logo, title and toolbar, so the slots are passed as 4, 3, 2,
        // 1.
        super(bindingComponent, root, 0
                , (ListView) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed after every field is set, so a bind is pending from the moment construction ends.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
