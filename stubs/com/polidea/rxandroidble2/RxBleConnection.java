// Part of the stand-in for the Bluetooth LE client library and the massager
// (see RxBleClient): a connection.
package com.polidea.rxandroidble2;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class RxBleConnection {
    private final RxBleDevice peripheral;

    RxBleConnection(RxBleDevice peripheral) {
        this.peripheral = peripheral;
    }

    /** Requests a connection priority; completes after the delay. */
    public Completable requestConnectionPriority(int priority, long delay, TimeUnit unit) {
        // The priority is ignored here, while the library passes it to Android before waiting out
        // the delay.
        return Completable.timer(delay, unit);
    }

    /** Writes the bytes to the characteristic and emits them; fails with BleGattCharacteristicException if the device lacks it. */
    public Single<byte[]> writeCharacteristic(UUID characteristic, byte[] bytes) {
        return Single.fromCallable(() -> peripheral.write(this, characteristic, bytes));
    }

    @Override
    public String toString() {
        return "connection to " + peripheral.getMacAddress();
    }

    /** A peripheral's connection state. */
    public enum RxBleConnectionState {
        CONNECTED,
        CONNECTING,
        DISCONNECTED,
        DISCONNECTING
    }
}
