package com.prilevio.vivi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.PairingBaseBinding;
import com.prilevio.vivi.device.ViviDeviceOperations;

public class PairingActivity extends AppCompatActivity {

    /**
     * Set through PairingActivityDeviceSetter. onResume dereferences it, so it must be assigned
     * before the activity first resumes.
     */
    ViviDeviceOperations device;

    private final e.b.a0.b_2 disposables = new e.b.a0.b_2();
    private PairingBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        d.a.a_2.a(this);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pairing);

        binding.pairViviButton.setOnClickListener(this::onPairClicked);
        binding.skipPairingButton.setOnClickListener(this::onSkipPairingClicked);
        binding.troubleConnectingText.setOnClickListener(this::onTroubleConnectingClicked);

    }

    @Override
    protected void onPause() {
        super.onPause();
        disposables.e();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time this screen returns to the front, a disconnect is requested, so pairing starts
        // from no connection. The result is held in disposables, which onPause handles.
        disposables.c(
                device.disconnect(null)
                        .v()
        );
    }

    private void onPairClicked(View v) {
        i.a.a_2.a("Pair Vivi");

        startActivity(new Intent(this, ConnectingActivity.class));
    }

    private void onSkipPairingClicked(View v) {
        i.a.a_2.a("Skip Pairing");

        Intent intent = new Intent(this, InteractiveControlsActivity.class);
        // Same extra as NoConnectionActivity. false means the controls open with no paired device.
        intent.putExtra("isPaired", false);
        startActivity(intent);
    }

    private void onTroubleConnectingClicked(View v) {
        i.a.a_2.a("Trouble Connecting");

        startActivity(new Intent(this, TroubleShootingActivity.class));
    }
}
