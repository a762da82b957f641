/*
 * Screen shown after a lost connection, offering three ways on: retry through ConnectingActivity,
 * open the controls without pairing, or open troubleshooting.
 */
package com.prilevio.vivi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.TroubleConnectingBinding;

import timber.log.Timber;

public class DisconnectedActivity extends AppCompatActivity {

    private TroubleConnectingBinding binding;

    private void onTryAgainClick(View view) {
        Timber.d("Try Again");
        // This screen is not finished, so it stays on the back stack under the new connection
        // attempt.
        Intent intent = new Intent(this, ConnectingActivity.class);
        startActivity(intent);
    }

    private void onSkipPairingClick(View view) {
        Timber.d("Skip Pairing");
        Intent intent = new Intent(this, InteractiveControlsActivity.class);
        // Unlike ConnectingActivity, this puts no device extra; it only sets isPaired to false.
        intent.putExtra("isPaired", false);
        startActivity(intent);
    }

    private void onTroubleConnectingClick(View view) {
        Timber.d("Trouble Connecting");
        Intent intent = new Intent(this, TroubleShootingActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_disconnected);

        binding.tryAgain.setOnClickListener(this::onTryAgainClick);
        binding.skipPairing.setOnClickListener(this::onSkipPairingClick);
        binding.textViewConnection.setOnClickListener(this::onTroubleConnectingClick);
    }
}
