// Stand-in for the data-binding runtime's DataBinderMapper: gives the binding for a layout.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class c_2 {

    /** The mappers this one needs as well (collectDependencies). */
    public List<c_2> a() {
        return Collections.emptyList();
    }

    /** getDataBinder: the binding for a layout's root view, or null for a layout it does not map. */
    public abstract ViewDataBinding b(DataBindingComponent component, View view, int layoutId);

    /** getDataBinder for a layout whose root is several views. */
    public abstract ViewDataBinding c(DataBindingComponent component, View[] views, int layoutId);
}
