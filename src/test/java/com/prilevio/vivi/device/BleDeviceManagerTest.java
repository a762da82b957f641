/*
 * Checks how MassageDeviceService reports the phone's Bluetooth state and how it ends connections.
 * Phone.ready(true) sets up the simulated phone before each test. connectError() runs a connect,
 * waits up to five seconds and unwraps the first error as a BleException to read its type. The
 * other tests watch the connecting and connected streams with TestObserver while the massager
 * drops the link or disconnect ends it.
 */
package com.prilevio.vivi.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;

import com.prilevio.vivi.Phone;
import com.prilevio.vivi.device.BleDeviceManager.BleErrorType;
import com.prilevio.vivi.device.BleDeviceManager.BleException;

import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BleDeviceManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MassageDeviceService service;

    @Before
    public void setUp() {
        Phone.ready(true);
        service = new MassageDeviceService(app);
    }

    @Test
    public void phoneStateBecomesItsError() {
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Each state is changed on Robolectric's shadows and left that way. The earlier faults are
        // cleared before the next one is set, so each check sees a single fault until the last.
        shadowOf(app).denyPermissions(location);
        assertEquals(BleErrorType.LocationPermissionNotGranted, connectError());
        shadowOf(app).grantPermissions(location);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(false);
        assertEquals(BleErrorType.BluetoothNotEnabled, connectError());
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        assertEquals(BleErrorType.LocationServicesNotEnabled, connectError());
        // Location services are still off here, so the service must report unsupported Bluetooth
        // ahead of that error.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertEquals(BleErrorType.BluetoothNotSupported, connectError());
    }

    @Test
    public void droppedLinkEndsTheConnection() {
        TestObserver<Boolean> connecting = service.observeConnecting().test();
        ViviDevice device = service.connect().blockingGet();
        // The connecting stream emits false, then true while the connect runs, then false once it
        // completes.
        connecting.assertValues(false, true, false);
        TestObserver<Boolean> connected = service.observeDeviceConnected(device).test();
        service.stop(device).blockingAwait();
        Phone.massagerLeaves();
        Phone.await("the drop", 2000, () -> connected.values().size() == 2);
        connected.assertValues(true, false);
        // After the drop the device has no connection, so a command on it fails. Only the earlier
        // stop command (F700) reached the massager.
        assertThrows(RuntimeException.class, () -> service.stop(device).blockingAwait());
        assertEquals(Collections.singletonList("F700"), Phone.commands());
    }

    @Test
    public void disconnectEndsTheConnection() {
        ViviDevice device = service.connect().blockingGet();
        TestObserver<Boolean> connected = service.observeDeviceConnected(device).test();
        service.disconnect(device).blockingAwait();
        connected.assertValues(true, false);
        assertThrows(RuntimeException.class, () -> service.stop(device).blockingAwait());
        // Disconnect writes no command of its own.
        assertEquals(Collections.emptyList(), Phone.commands());
    }

    private BleErrorType connectError() {
        // get(0) throws if the connect ended without an error, which fails the test.
        Throwable error = service.connect().test().awaitDone(5, TimeUnit.SECONDS).errors().get(0);
        return ((BleException) error).getError();
    }
}
