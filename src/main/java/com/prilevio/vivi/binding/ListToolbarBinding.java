/*
 * Shared base for a screen built from a toolbar, title and list. It passes the component, root and
 * field count on to ViewDataBinding and exposes the list, title and toolbar as public final
 * fields.
 */
package com.prilevio.vivi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ListToolbarBinding extends ViewDataBinding {

    public final ListView list;

    public final TextView title;

    public final Toolbar toolbar;

    /**
     * The parameters must arrive in this order; subclasses cast each view from their bindings
     * array before calling.
     */
    protected ListToolbarBinding(Object bindingComponent, View root, int localFieldCount
            , ListView list
            , ImageView logo
            , TextView title
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.title = title;
        this.toolbar = toolbar;
    }
}
