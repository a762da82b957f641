/*
 * Drives the two zones of the connected device from two seek bars and a mode switch, inside the
 * drawer layout of BaseDrawerActivity. onResume wires the streams: the connecting state turns the
 * controls off and on, switch changes restyle the bars, a lost connection opens
 * DisconnectedActivity, and each zone's bar value is paired with the switch state. That pair is
 * scaled, debounced and sent to BluetoothService as a start-service Intent. onPause drops these
 * subscriptions. onDestroy sends zero to both zones when a device is known. device, bleDevice and
 * binding come from the base class.
 */
package com.prilevio.vivi.activity;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.InteractiveControlsBinding;
import com.prilevio.vivi.device.ViviDevice;
import com.prilevio.vivi.device.Zone;
import com.prilevio.vivi.service.BluetoothService;

import app.util.Optional;

import com.jakewharton.rxbinding3.widget.RxCompoundButton;
import com.jakewharton.rxbinding3.widget.RxSeekBar;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class InteractiveControlsActivity extends BaseDrawerActivity {

    private InteractiveControlsBinding controlsBinding;
    private final CompositeDisposable controlsDisposables = new CompositeDisposable();

    private void clearDisposables() {
        controlsDisposables.clear();
    }

    /**
     * On a failed shutdown write the error itself is dropped; only the subscriptions are cleared.
     */
    private void onStopError(Throwable error) {
        controlsDisposables.clear();
    }

    /**
     * A true value disables the switch and both bars, so no input is taken while the device is
     * connecting.
     */
    private void setControlsEnabled(Boolean busy) {
        controlsBinding.modeSwitch.setEnabled(!busy);
        controlsBinding.zoneASeekBar.setEnabled(!busy);
        controlsBinding.zoneBSeekBar.setEnabled(!busy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.title.setText(R.string.interactive_controls);
        Menu menu = binding.navigation.getMenu();

        MenuItem menuItem = menu.findItem(R.id.interactive_controls);
        // The item for this screen is disabled so the drawer cannot open it again.
        menuItem.setEnabled(false);

        // The controls layout is inflated into the base drawer's content frame and attached to it
        // at once.
        controlsBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_interactive_controls, binding.contentFrame, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Timber.d("onDestroy");

        // onPause has already cleared controlsDisposables by now, so this shutdown write is the
        // only entry left in the set. Its success and error handlers clear the set when it ends.
        // The zone B write only starts after the zone A write completes.
        if (device != null) {
            controlsDisposables.add(
                    bleDevice.setZoneInverted(device, Zone.ZoneA, (byte) 0, false)
                            .andThen(bleDevice.setZoneInverted(device, Zone.ZoneB, (byte) 0, false))
                            .subscribe(this::clearDisposables, this::onStopError));
        } else {
            controlsDisposables.clear();
        }
    }

    private void updateSeekBarStyle(Boolean smoothChecked) {
        // Passes the switch state into the layout's binding variable with id 2.
        // executePendingBindings applies it at once, before the drawables are swapped.
        controlsBinding.setVariable(2, smoothChecked);
        controlsBinding.executePendingBindings();
        if (smoothChecked) {
            Timber.d("Smooth mode selected");

            // The bounds of the old progress drawable are copied onto the new one, so it draws at
            // the same size straight away and does not wait for the next layout pass.
            Rect bounds = controlsBinding.zoneASeekBar.getProgressDrawable().getBounds();
            controlsBinding.zoneASeekBar.setProgressDrawable(getDrawable(R.drawable.progress_zones_smooth));
            controlsBinding.zoneASeekBar.getProgressDrawable().setBounds(bounds);

            bounds = controlsBinding.zoneBSeekBar.getProgressDrawable().getBounds();
            controlsBinding.zoneBSeekBar.setProgressDrawable(getDrawable(R.drawable.progress_zones_smooth));
            controlsBinding.zoneBSeekBar.getProgressDrawable().setBounds(bounds);
        } else {
            Timber.d("Rumble mode selected");

            Rect bounds = controlsBinding.zoneASeekBar.getProgressDrawable().getBounds();
            controlsBinding.zoneASeekBar.setProgressDrawable(getDrawable(R.drawable.progress_zones_rumble));
            controlsBinding.zoneASeekBar.getProgressDrawable().setBounds(bounds);

            bounds = controlsBinding.zoneBSeekBar.getProgressDrawable().getBounds();
            controlsBinding.zoneBSeekBar.setProgressDrawable(getDrawable(R.drawable.progress_zones_rumble));
            controlsBinding.zoneBSeekBar.getProgressDrawable().setBounds(bounds);
        }
    }

    private ObservableSource<Boolean> observeConnected(Optional<ViviDevice> knownDevice) {
        // get() is only reached because the caller filters on isPresent first.
        return bleDevice.observeDeviceConnected(knownDevice.get());
    }

    /**
     * Only a false value acts; a true value is ignored.
     */
    private void onConnectionChanged(Boolean connected) {
        if (!connected) {
            Intent intent = new Intent(InteractiveControlsActivity.this, DisconnectedActivity.class);
            startActivity(intent);

            finish();
        }
    }

    // Non-zero progress is mapped into [min, max] so that the zone never runs below min.
    private Integer scaleSmoothProgress(Integer progress) {
        float max = controlsBinding.zoneASeekBar.getMax();
        float min = 25;
        if (progress != 0) {
            // With a max of 100, progress 50 becomes 50 * 75 / 100 + 25 = 62.5, cut to 62.
            // Progress 1 becomes 25 and progress 100 stays 100. Progress 0 skips the mapping and
            // stays 0, so the zone can still be turned off.
            progress = (int) (progress * (max - min) / max + min);
        }
        return progress;
    }

    private boolean hasDeviceForZoneA(Pair<Integer, Boolean> data) {
        return device != null;
    }

    private CompletableSource startZoneA(Pair<Integer, Boolean> data) {
        Intent intent = new Intent(this, BluetoothService.class);
        intent.putExtra("action", 2);
        intent.putExtra("device", device);
        intent.putExtra("zone", Zone.ZoneA);
        // byteValue keeps only the low 8 bits of the scaled value, so values above 127 arrive as
        // negative bytes.
        intent.putExtra("intensity", data.first.byteValue());

        // jiggle is the inverse of the switch, so a checked switch sends false.
        intent.putExtra("jiggle", !data.second);

        startService(intent);
        // The work happens in the service, so the returned Completable is already complete and
        // flatMapCompletable never waits on it.
        return Completable.complete();
    }

    /**
     * Same mapping as scaleSmoothProgress, but with a floor of 50 and zone B's max. With a max of
     * 100, progress 10 becomes 10 * 50 / 100 + 50 = 55, and 0 stays 0.
     */
    private Integer scaleRumbleProgress(Integer progress) {
        float max = controlsBinding.zoneBSeekBar.getMax();
        float min = 50;
        if (progress != 0) {
            progress = (int) (progress * (max - min) / max + min);
        }
        return progress;
    }

    private boolean hasDeviceForZoneB(Pair<Integer, Boolean> data) {
        return device != null;
    }

    private CompletableSource startZoneB(Pair<Integer, Boolean> data) {
        Intent intent = new Intent(this, BluetoothService.class);
        intent.putExtra("action", 2);
        intent.putExtra("device", device);
        intent.putExtra("zone", Zone.ZoneB);
        intent.putExtra("intensity", data.first.byteValue());
        intent.putExtra("jiggle", !data.second);

        startService(intent);
        return Completable.complete();
    }

    /**
     * combineLatest needs one value from each source before it emits, so each zone stream starts
     * the mode stream with the switch's current state. Without that, moving a bar before touching
     * the switch would send nothing. debounce(300 ms) sends only the last pair after the user has
     * stopped for 300 ms, so a drag turns into one service call. A null device yields an empty
     * Optional, so no connection watch is set up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");

        // skipInitialValue leaves out the state the switch already has, so only user changes
        // restyle the bars. share lets the style, zone A and zone B subscribers use one listener
        // on the switch.
        Observable<Boolean> modeChanges = RxCompoundButton.checkedChanges(controlsBinding.modeSwitch).skipInitialValue().share();

        // These subscriptions are made on every onResume, and onPause clears controlsDisposables.
        controlsDisposables.addAll(
                bleDevice.observeConnecting()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setControlsEnabled),

                modeChanges.subscribe(this::updateSeekBarStyle),

                Observable.just(Optional.ofNullable(device))
                        .filter(Optional::isPresent)
                        .flatMap(this::observeConnected)
                        .subscribe(this::onConnectionChanged),

                Observable.combineLatest(RxSeekBar.changes(controlsBinding.zoneASeekBar).skipInitialValue().map(this::scaleSmoothProgress),
                        modeChanges.startWith(controlsBinding.modeSwitch.isChecked()),
                        Pair::create)
                        .debounce(300L, TimeUnit.MILLISECONDS)
                        .filter(this::hasDeviceForZoneA)
                        .flatMapCompletable(this::startZoneA)
                        .subscribe(),

                Observable.combineLatest(RxSeekBar.changes(controlsBinding.zoneBSeekBar).skipInitialValue().map(this::scaleRumbleProgress),
                        modeChanges.startWith(controlsBinding.modeSwitch.isChecked()),
                        Pair::create)
                        .debounce(300L, TimeUnit.MILLISECONDS)
                        .filter(this::hasDeviceForZoneB)
                        .flatMapCompletable(this::startZoneB)
                        .subscribe());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The subscriptions made in onResume are dropped here, so a return to the screen does not
        // double them.
        controlsDisposables.clear();
    }
}
