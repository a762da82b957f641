// Stand-in for the Bluetooth LE client library and the massager device it talks to (no radio here):
// the client's state comes from the phone, the peripherals in range from a system property.
//
// The system property vivi.ble.peripherals lists the peripherals in range as comma-separated
// NAME@ADDRESS entries, e.g. "Massage Demo@AA:BB:CC:DD:EE:FF,Other@11:22:33:44:55:66" (the name is
// everything before the last '@'). Unset or empty means nothing is in range. After changing it, call
// RxBleClient.updateRange() so that a massager no longer listed drops its open connection.
package com.polidea.rxandroidble2;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxBleClient {
    /** The system property that lists the peripherals in range. */
    public static final String PERIPHERALS_PROPERTY = "vivi.ble.peripherals";

    private static volatile LogOptions logOptions;

    private final Context context;

    private RxBleClient(Context context) {
        this.context = context;
    }

    /** Makes a client for the given context. */
    public static RxBleClient create(Context context) {
        return new RxBleClient(context);
    }

    /** Takes the log options; there is no radio log here, so they are only kept. */
    public static void updateLogOptions(LogOptions options) {
        logOptions = options;
    }

    /** The client's state, as the phone reports it, checked in the order of the enum below. */
    public State getState() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            return State.BLUETOOTH_NOT_AVAILABLE;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return State.LOCATION_PERMISSION_NOT_GRANTED;
        }
        if (!adapter.isEnabled()) {
            return State.BLUETOOTH_NOT_ENABLED;
        }
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (location == null || !location.isLocationEnabled()) {
            return State.LOCATION_SERVICES_NOT_ENABLED;
        }
        return State.READY;
    }

    /**
     * Scans: emits one result for each peripheral in range whose name is a filter's name (a filter
     * without a name, or no filter, takes all), then stays open until disposed.
     */
    public Observable<ScanResult> scanBleDevices(ScanSettings settings, ScanFilter... filters) {
        // The settings are ignored, and each listed peripheral is emitted once per subscription,
        // whereas a real scan follows the scan mode and repeats results as advertisements arrive.
        return Observable.defer(() -> {
            List<ScanResult> results = new ArrayList<>();
            for (RxBleDevice peripheral : inRange()) {
                for (ScanFilter filter : filters) {
                    if (filter.getDeviceName() == null || filter.getDeviceName().equals(peripheral.getName())) {
                        results.add(new ScanResult(peripheral));
                        break;
                    }
                }
                if (filters.length == 0) {
                    results.add(new ScanResult(peripheral));
                }
            }
            return Observable.fromIterable(results).concatWith(Observable.never());
        });
    }

    /**
     * Reads the property again: every known peripheral that is no longer listed loses its open
     * connection, which ends with BleDisconnectedException.
     */
    public static void updateRange() {
        List<RxBleDevice> present = inRange();
        for (RxBleDevice peripheral : RxBleDevice.all()) {
            if (!present.contains(peripheral)) {
                peripheral.lost();
            }
        }
    }

    private static List<RxBleDevice> inRange() {
        List<RxBleDevice> peripherals = new ArrayList<>();
        String value = System.getProperty(PERIPHERALS_PROPERTY, "");
        for (String entry : value.split(",")) {
            int at = entry.lastIndexOf('@');
            if (at > 0) {
                peripherals.add(RxBleDevice.of(entry.substring(0, at).trim(), entry.substring(at + 1).trim()));
            }
        }
        return peripherals;
    }

    /** The client's state. */
    public enum State {
        BLUETOOTH_NOT_AVAILABLE,
        LOCATION_PERMISSION_NOT_GRANTED,
        BLUETOOTH_NOT_ENABLED,
        LOCATION_SERVICES_NOT_ENABLED,
        READY
    }
}
