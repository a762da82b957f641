/*
 * Builds a MainBinding with no variables. Five view ids map to slots 1 to 5 of a six-slot array.
 * The DrawerLayout root in slot 0 is passed as drawer and not kept in a separate field.
 * Construction then clears its tag, registers the binding on the root and marks it dirty;
 * executeBindings later clears that flag.
 */
package com.prilevio.vivi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.prilevio.vivi.android.R;
import com.google.android.material.navigation.NavigationView;

public class MainBindingImpl extends MainBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.logo, 3);
        viewsWithIds.put(R.id.content_frame, 4);
        viewsWithIds.put(R.id.navigation, 5);
    }

    private long dirtyFlags = -1;

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, plus toolbar, title, logo, content frame and navigation at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (DrawerLayout) bindings[0]
                , (ImageView) bindings[3]
                , (NavigationView) bindings[5]
                , (TextView) bindings[2]
                , (Toolbar) bindings[1]
        );
        // drawer is bindings[0], the root, so this clears the root's tag before setRootTag
        // registers the binding on it.
        this.drawer.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
