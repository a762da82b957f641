/*
 * Exposes the single frequencyDuration text view of the list_item_frequency_duration layout and
 * builds bindings for that layout by inflation. The three-argument inflate supplies the default
 * binding component and delegates to the four-argument one. That one passes the layout to
 * ViewDataBinding.inflateInternal, which builds the concrete binding.
 */
package com.prilevio.vivi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilevio.vivi.android.R;

public abstract class FrequencyDurationBinding extends ViewDataBinding {

    public final TextView frequencyDuration;

    /**
     * localFieldCount is passed through to ViewDataBinding; the implementing binding has already
     * found the text view.
     */
    protected FrequencyDurationBinding(Object bindingComponent, View root, int localFieldCount,
            TextView frequencyDuration) {
        super(bindingComponent, root, localFieldCount);
        this.frequencyDuration = frequencyDuration;
    }

    public static FrequencyDurationBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrequencyDurationBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_frequency_duration,
                root, attachToRoot, bindingComponent);
    }
}
