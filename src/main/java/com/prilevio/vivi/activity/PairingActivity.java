/*
 * Pairing entry screen with three choices: pair, which opens the connecting screen; skip pairing,
 * which opens interactive controls marked unpaired; or open troubleshooting. Each time it resumes,
 * it asks the injected device operations to disconnect, so returning here ends any earlier link.
 * That request is disposed when the screen pauses.
 */
package com.prilevio.vivi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.PairingBaseBinding;
import com.prilevio.vivi.device.ViviDeviceOperations;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

public class PairingActivity extends AppCompatActivity {

    /**
     * Must be set, for example through PairingActivityDeviceSetter, before onResume, which calls
     * disconnect on it without a null check.
     */
    ViviDeviceOperations device;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private PairingBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pairing);

        binding.pairViviButton.setOnClickListener(this::onPairClicked);
        binding.skipPairingButton.setOnClickListener(this::onSkipPairingClicked);
        binding.troubleConnectingText.setOnClickListener(this::onTroubleConnectingClicked);

    }

    @Override
    protected void onPause() {
        super.onPause();
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        disposables.add(
                device.disconnect(null)
                        .subscribe()
        );
    }

    private void onPairClicked(View v) {
        Timber.d("Pair Vivi");

        // The actual pairing happens in ConnectingActivity; this screen only navigates there.
        startActivity(new Intent(this, ConnectingActivity.class));
    }

    private void onSkipPairingClicked(View v) {
        Timber.d("Skip Pairing");

        Intent intent = new Intent(this, InteractiveControlsActivity.class);
        intent.putExtra("isPaired", false);
        startActivity(intent);
    }

    private void onTroubleConnectingClicked(View v) {
        Timber.d("Trouble Connecting");

        startActivity(new Intent(this, TroubleShootingActivity.class));
    }
}
