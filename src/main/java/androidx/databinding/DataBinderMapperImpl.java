// What the data-binding build generates to register the app's mapper with the runtime: the app's
// mapper and, once each, the mappers it depends on, asked in turn.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Kept in registration order, the app's mapper first and then its dependencies depth-first;
     * both getDataBinder methods ask them in this order and return the first non-null binding.
     */
    private final List<DataBinderMapper> mappers = new ArrayList<>();
    /**
     * Mapper classes already registered, so a dependency reached along two paths, or through a
     * cycle, is added and expanded only once.
     */
    private final Set<Class<?>> added = new HashSet<>();

    public DataBinderMapperImpl() {
        add(new com.prilevio.vivi.DataBinderMapperImpl());
    }

    private void add(DataBinderMapper mapper) {
        // Set.add is false for a class already present, which is what ends the recursion.
        if (added.add(mapper.getClass())) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                add(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        // null when no mapper knows the layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
