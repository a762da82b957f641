/*
 * Shows a spinning logo while it connects to a device, and walks the user through Bluetooth and
 * location problems on the way. onStart subscribes to connectFlow, which asks controller.connect()
 * for a device; on success it shows the connected state, waits three seconds, and
 * onDeviceConnected opens the controls screen. A BleException from connect is routed through
 * handleConnectError, which shows a dialog or a system request and, for three of the cases, chains
 * a fresh connectFlow. Other errors reach onConnectError, which finishes and may open
 * NoConnectionActivity. The spinner runs from onResume to onPause, and the connection subscription
 * lives from onStart to onStop.
 */
package com.prilevio.vivi.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.LogoConnectingBinding;
import com.prilevio.vivi.device.BleDeviceManager;
import com.prilevio.vivi.device.ViviDevice;
import com.prilevio.vivi.device.ViviDeviceOperations;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.Optional;

import dagger.android.AndroidInjection;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.CompletableSubject;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ConnectingActivity extends AppCompatActivity {

    /**
     * Subscriptions of this activity; cleared when the activity stops.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Completes when the request to enable Bluetooth returns, so that bluetoothEnableFlow can go on
     * and the connection is tried again.
     */
    private CompletableSubject bluetoothEnableResult = CompletableSubject.create();
    /**
     * connectFlow calls this, so it must be non-null by the time onStart subscribes.
     */
    ViviDeviceOperations controller;

    /**
     * Set in onCreate; the spinner, showConnected and onPause all reach the views through it.
     */
    private LogoConnectingBinding binding;
    /**
     * Null until the first startSpinner; onPause and showConnected cancel whatever animation it
     * holds.
     */
    private ViewPropertyAnimator spinAnimator;

    /**
     * This only goes on once onActivityResult signals bluetoothEnableResult. The result code is
     * never checked, so it goes on whether or not the user turned Bluetooth on.
     */
    private Completable bluetoothEnableFlow() {
        // doOnSubscribe sends the enable request only when handleConnectError's andThen reaches
        // this Completable, not when the Completable is built. ignoreElements turns the Observable
        // back into a Completable that ends when the subject does.
        return bluetoothEnableResult
                .toObservable()
                .doOnSubscribe(this::requestBluetoothEnable)
                .ignoreElements();
    }

    private Completable locationServicesFlow() {
        // Completable.create hands the emitter to showLocationServicesDialog. Subscribing on the
        // main thread keeps the dialog on the UI thread. Cancel fails the emitter with
        // UserCancelledException, which onConnectError turns into a plain finish().
        return Completable.create(this::showLocationServicesDialog)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void startSpinner() {
        Timber.d("animateSpinner");
        // Each run turns the logo one full circle in 1000 ms at constant speed, and the end action
        // starts the next run, so it spins until cancelled. A cancelled ViewPropertyAnimator skips
        // its end action, which is what breaks the loop.
        spinAnimator = binding.logo.animate()
                .rotationBy(360f)
                .setDuration(1000)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(this::startSpinner);
        spinAnimator.start();
    }

    private Single<Optional<ViviDevice>> connectFlow() {
        // observeOn moves the result to the main thread so showConnected can touch views. The
        // delay keeps the connected screen up for three seconds before moving on. map wraps the
        // device in Optional so that the error handler can answer with Optional.empty() instead of
        // an error.
        return controller.connect()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::showConnected)
                .delay(3, TimeUnit.SECONDS)
                .map(Optional::of)
                .onErrorResumeNext(connectErrorHandler());
    }

    private void requestBluetoothEnable(Disposable unused) {
        // Asks the system to show its own prompt to turn Bluetooth on; the answer arrives in
        // onActivityResult.
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 1 must match the check in onActivityResult, or bluetoothEnableResult is
        // never signalled.
        startActivityForResult(intent, 1);
    }

    /**
     * Cancel fails the emitter with UserCancelledException. OK opens the system location settings
     * screen.
     */
    private void showLocationServicesDialog(CompletableEmitter emitter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.location_services_disabled);
        builder.setMessage(R.string.location_services_disabled_text);
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> cancelLocationServicesDialog(emitter, dialog, which));
        builder.setPositiveButton(R.string.ok, this::openLocationSettings);

        builder.show();
    }

    /**
     * Both clearAnimation and cancel are called to stop the rotation loop. Rotation is set back to
     * 0 so the connected icon sits upright. INVISIBLE hides the trouble link but keeps its space
     * in the layout.
     */
    private void showConnected(ViviDevice device) {
        binding.logo.clearAnimation();
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        binding.logo.setRotation(0);
        binding.logo.setImageResource(R.drawable.ic_screen_connected);
        binding.connectingLabel.setText(R.string.connected);
        binding.troubleConnecting.setVisibility(View.INVISIBLE);
    }

    private void cancelLocationServicesDialog(CompletableEmitter emitter, DialogInterface dialog, int which) {
        dialog.dismiss();
        emitter.onError(new UserCancelledException());
    }

    private void openLocationSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    private void cancelNotSupportedDialog(CompletableEmitter emitter, DialogInterface dialog, int which) {
        dialog.dismiss();
        emitter.onError(new UserCancelledException());
    }

    /**
     * The Boolean comes from shouldShowRequestPermissionRationale in requestLocationPermission.
     * true leads to a request for both location permissions. false fails with
     * PermissionDeniedException, so openAppSettingsOnDenied sends the user to the app's settings
     * page.
     */
    private ObservableSource<Boolean> permissionsOrError(RxPermissions permissions, Boolean isGranted) {
        if (isGranted) {
            return permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            return Observable.error(new PermissionDeniedException());
        }
    }

    /**
     * Only PermissionDeniedException opens the app details settings; any other error just closes
     * the dialog. The package URI is fixed in the code.
     */
    private void openAppSettingsOnDenied(DialogInterface dialog, Throwable error) {
        dialog.dismiss();
        if (error instanceof PermissionDeniedException) {
            Intent openSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            openSettings.addCategory(Intent.CATEGORY_DEFAULT);
            openSettings.setData(Uri.parse("package:com.prilevio.vivi.android"));
            startActivity(openSettings);
        }
    }

    /**
     * The onNext handler does not look at the Boolean it gets, so the emitter completes and the
     * connection is retried whether or not the permissions were granted. The subscription is added
     * to disposables, so onStop's clear drops a request that is still pending.
     */
    private void requestLocationPermission(CompletableEmitter emitter, DialogInterface dialog, int which) {
        RxPermissions permissions = new RxPermissions(this);

        disposables.add(permissions.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .flatMap(isGranted -> permissionsOrError(permissions, isGranted))
                .subscribe(isGranted -> {
                    dialog.dismiss();
                    emitter.onComplete();
                }, error -> openAppSettingsOnDenied(dialog, error)));
    }

    private void cancelMissingPermissions(CompletableEmitter emitter, DialogInterface dialog, int which) {
        dialog.dismiss();
        emitter.onError(new UserCancelledException());
    }

    /**
     * Opens troubleshooting on top of this screen without finishing it, so Back returns here.
     */
    private void openTroubleShooting(View view) {
        Intent intent = new Intent(this, TroubleShootingActivity.class);
        startActivity(intent);
    }

    /**
     * Only when device.isPresent() holds is the device passed on as the "device" extra. finish()
     * runs after that, so Back does not return to this screen.
     */
    private void onDeviceConnected(Optional<ViviDevice> device) {
        if (device.isPresent()) {
            Intent intent = new Intent(ConnectingActivity.this, InteractiveControlsActivity.class);
            intent.putExtra("device", device.get());
            startActivity(intent);
            finish();
        }
    }

    /**
     * A user cancel only closes the screen. Any other throwable is logged, the screen is closed,
     * and NoConnectionActivity is started.
     */
    private void onConnectError(Throwable throwable) {
        if (throwable instanceof UserCancelledException) {
            finish();
        } else {
            Timber.e(throwable);
            finish();

            Intent intent = new Intent(this, NoConnectionActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Continue starts the permission request through requestLocationPermission. Cancel fails the
     * emitter with UserCancelledException.
     */
    private void showMissingPermissionsDialog(CompletableEmitter emitter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.missing_permissions);
        builder.setMessage(R.string.missing_permissions_text);
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> cancelMissingPermissions(emitter, dialog, which));
        builder.setPositiveButton(R.string.dialog_continue, (dialog, which) -> requestLocationPermission(emitter, dialog, which));

        builder.show();
    }

    /**
     * The only button fails the emitter with UserCancelledException, so this flow always ends in
     * onConnectError's finish(). setCanceledOnTouchOutside(false) stops a tap outside from closing
     * the dialog without that signal.
     */
    private void showNotSupportedDialog(CompletableEmitter emitter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.bluetooth_not_supported);
        builder.setMessage(R.string.bluetooth_not_supported_text);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> cancelNotSupportedDialog(emitter, dialog, which));

        Dialog bluetoothNotSupported = builder.create();
        bluetoothNotSupported.setCanceledOnTouchOutside(false);
        bluetoothNotSupported.show();
    }

    /**
     * Only BleDeviceManager.BleException gets a recovery path. Any other throwable is passed
     * on unchanged to onConnectError.
     */
    private SingleSource handleConnectError(Throwable throwable) {
        if (throwable instanceof BleDeviceManager.BleException) {
            BleDeviceManager.BleException ble = (BleDeviceManager.BleException) throwable;
            switch (ble.getError()) {
                case LocationPermissionNotGranted:
                    /*
                    locationPermissionFlow has two paths -- either the user grants the location
                    permissions, in which case the connection is tried again, or they cancel.
                     */
                    return locationPermissionFlow().andThen(connectFlow());
                case LocationServicesNotEnabled:
                    /*
                    locationServicesFlow is the same as above -- if the user goes on, the connection
                    is tried again. If the user cancels, the activity finishes.
                     */
                    return locationServicesFlow().andThen(connectFlow());
                case BluetoothNotEnabled:
                    /*
                    bluetoothEnableFlow completes once the request to enable bluetooth returns,
                    whatever the user chose, and then the connection is tried again.
                     */
                    return bluetoothEnableFlow().andThen(connectFlow());
                case BluetoothNotSupported:
                    /*
                    notSupportedFlow is a one time alert when bluetooth is not supported. There is
                    no recovery here; the connection request ends.
                     */
                    return notSupportedFlow().andThen(Single.never());
                case UnknownError:
                    Toast.makeText(this, R.string.connection_failed_unknown_reason, Toast.LENGTH_SHORT)
                            .show();
                    break;
            }
            // UnknownError and any error not in the switch end here with the value from
            // Optional.empty(), so onConnectError is not called for them.
            return Single.just(Optional.empty());
        } else {
            // Passing the throwable on as an error lets the subscriber's onConnectError handle it.
            return Single.error(throwable);
        }
    }

    private Completable locationPermissionFlow() {
        return Completable.create(this::showMissingPermissionsDialog)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Completable notSupportedFlow() {
        return Completable.create(this::showNotSupportedDialog)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adapts handleConnectError to the RxJava Function that onErrorResumeNext expects.
     */
    private Function<Throwable, SingleSource<? extends Optional<ViviDevice>>> connectErrorHandler() {
        return this::handleConnectError;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            bluetoothEnableResult.onComplete();
            // A fresh subject, so that a retry that asks again waits for that answer too.
            bluetoothEnableResult = CompletableSubject.create();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are set before the rest of the
        // activity uses them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_connecting);

        binding.troubleConnecting.setOnClickListener(this::openTroubleShooting);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the spin loop while the screen is not in front; onResume starts it again.
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        binding.logo.clearAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        startSpinner();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each onStart begins a new connection attempt. onStop's clear cancels it, so coming back
        // to the screen tries again from the start.
        disposables.add(connectFlow()
                .subscribe(this::onDeviceConnected, this::onConnectError));
    }

    @Override
    protected void onStop() {
        super.onStop();
        disposables.clear();
    }

    /**
     * Marker throwable that lets onConnectError tell a user cancel apart from a real failure.
     */
    private class UserCancelledException extends Throwable {
    }

    /**
     * Marker throwable that openAppSettingsOnDenied checks for before opening app settings.
     */
    private class PermissionDeniedException extends Throwable {
    }
}
