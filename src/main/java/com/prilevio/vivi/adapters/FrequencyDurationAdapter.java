/*
 * Fills list rows with text formatted from TimeSpan items. getView reuses or inflates a
 * FrequencyDurationBinding row and flushes its pending bindings. It then writes frequency text for
 * ShortTimeSpan items, or duration text for LongTimeSpan items, into the row's one text view.
 */
package com.prilevio.vivi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.FrequencyDurationBinding;
import com.prilevio.vivi.device.ViviDeviceOperations.LongTimeSpan;
import com.prilevio.vivi.device.ViviDeviceOperations.ShortTimeSpan;
import com.prilevio.vivi.device.ViviDeviceOperations.TimeSpan;
import com.prilevio.vivi.format.DurationFormatter;
import com.prilevio.vivi.format.FrequencyFormatter;

public class FrequencyDurationAdapter<T extends TimeSpan> extends ArrayAdapter<T> {

    private final Context context;

    public FrequencyDurationAdapter(T[] items, Context context) {
        super(context, R.layout.list_item_frequency_duration, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final TimeSpan item = getItem(position);

        // A recycled row keeps its binding, so reusing it skips inflation. When there is no
        // binding to reuse, a new row is inflated unattached, because the list adds the returned
        // view to parent itself.
        FrequencyDurationBinding itemBinding = DataBindingUtil.getBinding(view);

        if (itemBinding == null) {
            itemBinding = FrequencyDurationBinding.inflate(LayoutInflater.from(context), parent, false);
        }

        // For FrequencyDurationBindingImpl this only clears the dirty flag set at construction,
        // since its executeBindings binds nothing.
        itemBinding.executePendingBindings();

        // A null item, or one of neither type, leaves the text as inflated or as the reused row
        // had it.
        if (item != null) {
            if (item instanceof ShortTimeSpan) {
                itemBinding.frequencyDuration.setText(FrequencyFormatter.format(getContext(), (ShortTimeSpan) item));
            }
            if (item instanceof LongTimeSpan) {
                itemBinding.frequencyDuration.setText(DurationFormatter.format(getContext(), (LongTimeSpan) item));
            }
        }

        return itemBinding.getRoot();
    }
}
