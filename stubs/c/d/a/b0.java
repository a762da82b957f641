// Stand-in for the Bluetooth LE client library and the massager device it talks to (no radio here):
// the client's state comes from the phone, the peripherals in range from a system property.
//
// The system property vivi.ble.peripherals lists the peripherals in range as comma-separated
// NAME@ADDRESS entries, e.g. "Massage Demo@AA:BB:CC:DD:EE:FF,Other@11:22:33:44:55:66" (the name is
// everything before the last '@'). Unset or empty means nothing is in range. After changing it, call
// b0.updateRange() so that a massager no longer listed drops its open connection.
package c.d.a;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import c.d.a.k0.c_2;
import c.d.a.k0.e_2;
import c.d.a.k0.f_2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class b0 {
    /** The system property that lists the peripherals in range. */
    public static final String PERIPHERALS_PROPERTY = "vivi.ble.peripherals";

    private static volatile y logOptions;

    private final Context context;

    private b0(Context context) {
        this.context = context;
    }

    /** Makes a client for the given context. */
    public static b0 a(Context context) {
        return new b0(context);
    }

    /** Takes the log options; there is no radio log here, so they are only kept. */
    public static void d(y options) {
        logOptions = options;
    }

    /** The client's state, as the phone reports it, checked in the order of the enum below. */
    public a_2 b() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            return a_2.BLUETOOTH_NOT_AVAILABLE;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return a_2.LOCATION_PERMISSION_NOT_GRANTED;
        }
        if (!adapter.isEnabled()) {
            return a_2.BLUETOOTH_NOT_ENABLED;
        }
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (location == null || !location.isLocationEnabled()) {
            return a_2.LOCATION_SERVICES_NOT_ENABLED;
        }
        return a_2.READY;
    }

    /**
     * Scans: emits one result for each peripheral in range whose name is a filter's name (a filter
     * without a name, or no filter, takes all), then stays open until disposed.
     */
    public Observable<e_2> c(f_2 settings, c_2... filters) {
        return Observable.defer(() -> {
            List<e_2> results = new ArrayList<>();
            for (f0 peripheral : inRange()) {
                for (c_2 filter : filters) {
                    if (filter.name() == null || filter.name().equals(peripheral.d())) {
                        results.add(new e_2(peripheral));
                        break;
                    }
                }
                if (filters.length == 0) {
                    results.add(new e_2(peripheral));
                }
            }
            return Observable.fromIterable(results).concatWith(Observable.never());
        });
    }

    /**
     * Reads the property again: every known peripheral that is no longer listed loses its open
     * connection, which ends with c.d.a.i0.DisconnectedException.
     */
    public static void updateRange() {
        List<f0> present = inRange();
        for (f0 peripheral : f0.all()) {
            if (!present.contains(peripheral)) {
                peripheral.lost();
            }
        }
    }

    private static List<f0> inRange() {
        List<f0> peripherals = new ArrayList<>();
        String value = System.getProperty(PERIPHERALS_PROPERTY, "");
        for (String entry : value.split(",")) {
            int at = entry.lastIndexOf('@');
            if (at > 0) {
                peripherals.add(f0.of(entry.substring(0, at).trim(), entry.substring(at + 1).trim()));
            }
        }
        return peripherals;
    }

    /** The client's state. */
    public enum a_2 {
        BLUETOOTH_NOT_AVAILABLE,
        LOCATION_PERMISSION_NOT_GRANTED,
        BLUETOOTH_NOT_ENABLED,
        LOCATION_SERVICES_NOT_ENABLED,
        READY
    }
}
