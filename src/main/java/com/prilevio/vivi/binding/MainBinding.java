/*
 * Exposes the main screen's drawer, navigation view, toolbar, title text and content frame as
 * fields. A logo image is also passed to the constructor but is not kept.
 */
package com.prilevio.vivi.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class MainBinding extends ViewDataBinding {

    public final FrameLayout contentFrame;

    public final DrawerLayout drawer;

    public final NavigationView navigation;

    public final TextView title;

    public final Toolbar toolbar;

    /**
     * MainBindingImpl passes slot 0, the layout root, as drawer.
     */
    protected MainBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout contentFrame,
            DrawerLayout drawer,
            ImageView logo,
            NavigationView navigation,
            TextView title,
            Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.drawer = drawer;
        this.navigation = navigation;
        this.title = title;
        this.toolbar = toolbar;
    }
}
