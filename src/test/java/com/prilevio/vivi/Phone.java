/*
 * Static state setters and waits for Robolectric tests. ready and massagerLeaves change the
 * simulated range through the RxBleClient.PERIPHERALS_PROPERTY system property and
 * RxBleClient.updateRange, and ready also clears the writes recorded for ADDRESS and turns on
 * Bluetooth, the location permissions and location services through shadows. await and run pump
 * the main looper in 20 ms steps of real time, and commands renders what was written to ADDRESS.
 */
package com.prilevio.vivi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;

/**
 * The phone the tests run on: its Bluetooth, permission and location state, the massager in range,
 * and a wait that runs the main looper while Rx work goes on in real time.
 */
public final class Phone {
    /**
     * Joined as name@address in the peripherals property; ADDRESS also keys the recorded writes.
     */
    public static final String MASSAGER = "Massage Demo";
    public static final String ADDRESS = "C4:7F:51:00:00:01";

    private Phone() {
    }

    /** Bluetooth on, location permission granted, location services on, the massager in range or not. */
    public static void ready(boolean massagerInRange) {
        // Clears what an earlier test left, the range and the recorded writes, before the massager
        // may be put back.
        System.clearProperty(RxBleClient.PERIPHERALS_PROPERTY);
        RxBleClient.updateRange();
        RxBleDevice.clearWritten(ADDRESS);
        if (massagerInRange) {
            System.setProperty(RxBleClient.PERIPHERALS_PROPERTY, MASSAGER + "@" + ADDRESS);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    /** The massager leaves the range, as a lost link. */
    public static void massagerLeaves() {
        System.clearProperty(RxBleClient.PERIPHERALS_PROPERTY);
        RxBleClient.updateRange();
    }

    /** Runs the main looper until the condition holds, failing after the timeout. */
    public static void await(String what, long timeoutMillis, BooleanSupplier condition) {
        // A wall-clock deadline: the loop sleeps for real so other threads move on, idling the
        // main looper between sleeps.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Idling first means work those threads posted to the main looper has run when the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which is what leaves the loop.
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs what was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The commands that reached the massager, oldest first, as hex ("F164"). */
    public static List<String> commands() {
        List<String> hex = new ArrayList<>();
        for (byte[] command : RxBleDevice.written(ADDRESS)) {
            StringBuilder line = new StringBuilder();
            for (byte b : command) {
                // b & 0xFF gives 0 to 255, so a negative byte prints as two digits: (byte) -15
                // gives F1, not FFFFFFF1.
                line.append(String.format("%02X", b & 0xFF));
            }
            hex.add(line.toString());
        }
        return hex;
    }
}
