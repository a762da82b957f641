/*
 * A list picker that shows either the ShortTimeSpan or the LongTimeSpan values, chosen by the
 * isFrequencyMode extra. It returns the tapped position as the "index" extra with RESULT_OK, then
 * finishes. KegelWorkoutActivity uses that position to index the same enum's values().
 */
package com.prilevio.vivi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.prilevio.vivi.adapters.FrequencyDurationAdapter;
import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.ListToolbarBinding;
import com.prilevio.vivi.device.ViviDeviceOperations;

public class KegelWorkoutFrequencyDurationActivity extends AppCompatActivity {

    private ListToolbarBinding binding;
    /**
     * Stays true when the caller sends no isFrequencyMode extra, so frequency is the default list.
     */
    private boolean frequencyMode = true;

    private void onItemClicked(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        // The list position matches the enum's values() order, since the adapter is built from
        // that array.
        intent.putExtra("index", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("isFrequencyMode")) {
            frequencyMode = getIntent().getExtras().getBoolean("isFrequencyMode");
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_kegel_workout_frequency_duration);

        setSupportActionBar(binding.toolbar);

        FrequencyDurationAdapter adapter;
        if (frequencyMode) {
            binding.title.setText(R.string.frequency_title);
            // Frequency and duration lists differ only in title and in which enum's values() fill
            // the adapter.
            adapter = new FrequencyDurationAdapter<>(ViviDeviceOperations.ShortTimeSpan.values(), this);
        } else {
            binding.title.setText(R.string.duration_title);
            adapter = new FrequencyDurationAdapter<>(ViviDeviceOperations.LongTimeSpan.values(), this);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }

        binding.list.setAdapter(adapter);
        binding.list.setOnItemClickListener(this::onItemClicked);
    }
}
