/*
 * Base for screens inside a navigation drawer. onCreate injects dependencies, reads the device
 * parcel from the launching intent, and builds the toolbar and drawer toggle; subclasses then
 * inflate their content into binding.contentFrame. While the screen is resumed, it watches the
 * device connection and the drawer menu, and menu picks open other screens with the device
 * attached. A disconnect or a BLE error clears the device and opens DisconnectedActivity. All
 * subscriptions share one CompositeDisposable that onPause clears, so onResume subscribes again
 * every time.
 */
package com.prilevio.vivi.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.MainBinding;
import com.prilevio.vivi.device.BleDeviceManager;
import com.prilevio.vivi.device.ViviDevice;
import com.prilevio.vivi.device.ViviDeviceOperations;

import com.jakewharton.rxbinding3.material.RxNavigationView;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public abstract class BaseDrawerActivity extends AppCompatActivity {

    /**
     * Must be assigned, as BaseActivityDeviceSetter does, before onResume runs with a device
     * present, because onResume dereferences it there.
     */
    ViviDeviceOperations bleDevice;
    /**
     * The device passed between screens as the "device" intent extra; null means none is known,
     * and a disconnect or BLE error sets it back to null.
     */
    ViviDevice device;
    MainBinding binding;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, which dagger-android expects for activities, so
        // injected fields are ready before any restored state is handled.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        device = getIntent().getParcelableExtra("device");

        binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_home_base
        );

        setSupportActionBar(binding.toolbar);

        toggle = new ActionBarDrawerToggle(
                this,
                binding.drawer,
                binding.toolbar,
                R.string.drawer_open,
                R.string.drawer_close
        );
        // With the drawer indicator off, the toolbar shows the up arrow enabled below instead of a
        // drawer icon.
        toggle.setDrawerIndicatorEnabled(false);

        binding.drawer.addDrawerListener(toggle);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (device != null) {
            // Once a device is known, the connect entry is removed from the drawer menu.
            binding.navigation.getMenu().removeItem(R.id.connect_vivi);
            // Only false connection values pass the filter, so losing the link reaches
            // onDisconnected while true values are ignored.
            disposables.add(
                    bleDevice.observeDeviceConnected(device)
                            .filter(connected -> !connected)
                            .subscribe(disconnected -> onDisconnected(disconnected))
            );
        }

        // The menu subscription is added again on each resume because onPause clears every
        // disposable.
        disposables.addAll(
                RxNavigationView.itemSelections(binding.navigation)
                        .subscribe(item -> navigateToMenuItem(item))
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        disposables.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.drawer.removeDrawerListener(toggle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closing the drawer without animation on start means a screen the user returns to never
        // shows the drawer still open.
        binding.drawer.closeDrawer(Gravity.START, false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after restoration makes the toggle match the drawer's restored open or closed
        // state.
        toggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        toggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only with the drawer closed does the activity
        // handle back as usual.
        if(binding.drawer.isDrawerOpen(Gravity.START)) {
            binding.drawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Subclasses pass this to their subscriptions so that every device error reaches the same
     * handler.
     */
    Consumer<Throwable> createErrorConsumer() {
        return this::onDeviceException;
    }

    private void onDeviceException(Throwable throwable) {
        // Only BLE exceptions drop the device and open the disconnected screen; any other error is
        // only logged.
        if (throwable instanceof BleDeviceManager.BleException) {
            Timber.e(throwable, "Received a BLE exception.");
            device = null;
            startActivity(new Intent(this, DisconnectedActivity.class));
        } else {
            Timber.e(throwable, "Unknown Exception!");
        }
    }

    private void onDisconnected(Boolean disconnected) {
        // Clear the device reference.
        device = null;

        // Navigate the user back to Disconnected screen.
        startActivity(new Intent(this, DisconnectedActivity.class));
    }

    private void navigateToMenuItem(MenuItem item) {
        // The current device, which may be null, goes along as the "device" extra so the next
        // screen can reuse it.
        final Intent intent = new Intent();
        intent.putExtra("device", device);

        // An item id outside these four matches no case, so the intent keeps no target class.
        switch (item.getItemId()) {
            case R.id.connect_vivi:
                intent.setClass(this, PairingActivity.class);
                break;
            case R.id.interactive_controls:
                intent.setClass(this, InteractiveControlsActivity.class);
                break;
            case R.id.kegel_workout:
                intent.setClass(this, KegelWorkoutActivity.class);
                break;
            case R.id.preset_vibrations:
                intent.setClass(this, PresetVibrationsActivity.class);
                break;
        }

        startActivity(intent);
    }

}
