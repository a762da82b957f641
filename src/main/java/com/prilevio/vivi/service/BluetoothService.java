/*
 * Turns each start intent into one device command: onStartCommand reads the device and action
 * extras, asks the injected ViviDeviceOperations for a Completable, and send subscribes it and
 * keeps the subscription. Injection in onCreate must come before any command, since device stays
 * null until then; onDestroy disposes whatever is still running.
 */
package com.prilevio.vivi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.prilevio.vivi.device.ViviDevice;
import com.prilevio.vivi.device.ViviDeviceOperations;
import com.prilevio.vivi.device.Zone;

import dagger.android.AndroidInjection;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * Sends the device commands of the preset and zone screens. Action 1 plays a preset, action 2 sets
 * one zone. The commands run until the service is stopped.
 */
public class BluetoothService extends Service {

    /**
     * Set by BluetoothServiceInjector when the service injects itself in onCreate.
     */
    ViviDeviceOperations device;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ViviDevice viviDevice = intent.getParcelableExtra("device");

        // An action other than 1 or 2, or none at all, read as 0, sends nothing.
        switch (intent.getIntExtra("action", 0)) {
            case 1:
                // The preset is put as a boxed Byte, so it is stored as a Serializable. The
                // Bundle keeps the Byte object, and getByteExtra reads it back. -1 is "no preset".
                send(device.playPattern(viviDevice, intent.getByteExtra("preset", (byte) -1)));
                break;
            case 2:
                // The zone comes back as a Serializable and is cast to Zone; intensity defaults to
                // 0 and jiggle to false when absent.
                send(device.setZoneVibration(viviDevice,
                        (Zone) intent.getSerializableExtra("zone"),
                        intent.getByteExtra("intensity", (byte) 0),
                        intent.getBooleanExtra("jiggle", false)));
                break;
        }

        // Android will not restart the service for these intents if its process is killed.
        return START_NOT_STICKY;
    }

    private void send(Completable command) {
        // Failures reach the error consumer and are logged, rather than going unhandled.
        disposables.add(command.subscribe(() -> {}, throwable -> Timber.e(throwable)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
