// Part of the stand-in for the Bluetooth LE client library and the massager (see b0): a connection.
package c.d.a;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class e0 {
    private final f0 peripheral;

    e0(f0 peripheral) {
        this.peripheral = peripheral;
    }

    /** Requests a connection priority; completes after the delay. */
    public Completable a(int priority, long delay, TimeUnit unit) {
        return Completable.timer(delay, unit);
    }

    /** Writes the bytes to the characteristic and emits them; fails with c.d.a.i0.h_2 if the device lacks it. */
    public Single<byte[]> b(UUID characteristic, byte[] bytes) {
        return Single.fromCallable(() -> peripheral.write(this, characteristic, bytes));
    }

    @Override
    public String toString() {
        return "connection to " + peripheral.a();
    }

    /** A peripheral's connection state. */
    public enum a_2 {
        CONNECTED,
        CONNECTING,
        DISCONNECTED,
        DISCONNECTING
    }
}
