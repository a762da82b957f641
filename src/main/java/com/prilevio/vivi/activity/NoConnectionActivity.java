/*
 * Error screen shown when no connection is made. It offers three ways on: retry by opening the
 * connecting screen, skip pairing and go to interactive controls, or read the troubleshooting
 * pages. Each button only starts another activity, and the screen keeps no state of its own.
 */
package com.prilevio.vivi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.ConnectionErrorBaseBinding;

public class NoConnectionActivity extends AppCompatActivity {

    private ConnectionErrorBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_no_connection);

        binding.tryAgainButton.setOnClickListener(this::openConnecting);
        binding.skipPairingButton.setOnClickListener(this::openInteractiveControls);
        binding.troubleConnectingText.setOnClickListener(this::openTroubleShooting);
    }

    private void openConnecting(View v) {
        startActivity(new Intent(this, ConnectingActivity.class));
    }

    private void openInteractiveControls(View v) {
        Intent intent = new Intent(this, InteractiveControlsActivity.class);
        // Marks this launch as unpaired through the isPaired extra, the same flag PairingActivity
        // sends when the user skips pairing.
        intent.putExtra("isPaired", false);
        startActivity(intent);
    }

    private void openTroubleShooting(View v) {
        startActivity(new Intent(this, TroubleShootingActivity.class));
    }

}
