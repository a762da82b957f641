/*
 * Robolectric tests of ConnectingActivity from launch to the controls screen, to
 * NoConnectionActivity, to a dialog or to finishing. Each test sets the phone through Phone and
 * shadows, starts the activity with the Choreographer paused, then polls with await, which moves
 * the main looper clock on 20 ms per step besides idling it. Results are read from the shadow's
 * queues of started activities and requests for results, and from the latest alert dialog.
 * Timeouts are in real time, set above the waits each case needs.
 */
package com.prilevio.vivi.activity;

import static com.prilevio.vivi.activity.PairingActivityTest.binding;
import static com.prilevio.vivi.activity.PairingActivityTest.opened;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.prilevio.vivi.Phone;
import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.LogoConnectingBinding;
import com.prilevio.vivi.device.ViviDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ConnectingActivityTest {

    /**
     * Both location permissions in the order the request must list them, since assertArrayEquals
     * compares order too.
     */
    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();

    private static ConnectingActivity start() {
        // The logo spins for ever, and a Choreographer that moves the clock on for each frame
        // would never let the looper idle: the clock moves with the waits below instead.
        ShadowChoreographer.setPaused(true);
        // setup() runs create through resume, so connecting begins at once.
        return Robolectric.buildActivity(ConnectingActivity.class).setup().get();
    }

    /** Phone.await, with the frames (and so the layouts that hold back the main looper) running. */
    private static void await(String what, long timeoutMillis, BooleanSupplier condition) {
        Phone.await(what, timeoutMillis, () -> {
            // idleFor advances the paused clock 20 ms and runs what falls due, so posts with a
            // delay come due as real time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Connecting takes ~3 s and the screen waits 3 s more before opening the controls. */
    private static Intent awaitOpened(Activity activity, long timeoutMillis, Class<? extends Activity> screen) {
        await(screen.getSimpleName(), timeoutMillis, () -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek leaves the intent queued for the opened call.
        return opened(activity, screen);
    }

    /**
     * Waits up to 5 s for a showing dialog whose title is the text of that resource.
     */
    private AlertDialog awaitDialog(int title) {
        String expected = app.getString(title);
        await(expected, 5_000, () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The latest dialog may be an earlier one, so its title must match and it must still
            // be showing.
            return dialog != null && dialog.isShowing() && expected.equals(String.valueOf(shadowOf(dialog).getTitle()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The dialog's button ends the attempt: the screen finishes and opens nothing. */
    private static void assertButtonEndsTheAttempt(Activity activity, AlertDialog dialog, int button) {
        // performClick runs the button's listener as a tap would.
        dialog.getButton(button).performClick();
        await("finish", 5_000, activity::isFinishing);
        // get, not peek: the next started activity is taken, and there must be none.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void showsTheMassagerConnectedAndOpensTheControlsWithIt() {
        Phone.ready(true);
        ConnectingActivity activity = start();
        LogoConnectingBinding binding = binding(activity);
        String connected = activity.getString(R.string.connected);

        await("connected", 10_000, () -> connected.equals(binding.connectingLabel.getText().toString()));
        Intent controls = awaitOpened(activity, 10_000, InteractiveControlsActivity.class);
        // The device handed on must be the massager at Phone.ADDRESS; its text is the failure
        // message.
        ViviDevice device = controls.getParcelableExtra("device", ViviDevice.class);
        assertTrue(String.valueOf(device), device.toString().contains(Phone.ADDRESS));
        // The connecting screen finishes once it has opened the controls.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensNoConnectionWhenNothingIsInRange() {
        Phone.ready(false);
        ConnectingActivity activity = start();
        // BleDeviceManager gives up after 15 s.
        awaitOpened(activity, 20_000, NoConnectionActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForTheLocationPermissionThenConnects() {
        Phone.ready(true);
        // Permissions denied, with a rationale to show, so the first thing expected is the
        // missing_permissions dialog.
        shadowOf(app).denyPermissions(LOCATION);
        for (String permission : LOCATION) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        ConnectingActivity activity = start();

        // Its positive button leads to Android's permission request, a started activity for
        // result.
        awaitDialog(R.string.missing_permissions).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("permission request", 5_000, () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertArrayEquals(LOCATION, request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // The same request also sits in the plain started-activity queue; taking it keeps
        // awaitOpened from seeing it as the next screen.
        shadowOf(activity).getNextStartedActivity();
        // Android's answer goes to the request's fragment, as the permission screen would send it.
        shadowOf(app).grantPermissions(LOCATION);
        // The grant above comes before this result, so any permission check the activity makes on
        // it already passes.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, LOCATION)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));

        awaitOpened(activity, 10_000, InteractiveControlsActivity.class);
    }

    private static IntentForResult awaitEnableRequest(Activity activity) {
        await("enable request", 5_000, () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertEquals(1, request.requestCode);
        // As with the permission request, the copy in the started-activity queue is taken so
        // awaitOpened sees only the next screen.
        shadowOf(activity).getNextStartedActivity();
        return request;
    }

    @Test
    public void asksAndroidToEnableBluetoothOncePerAnswerThenConnects() {
        Phone.ready(true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // Bluetooth starts off, so the activity must ask Android to turn it on.
        shadowOf(adapter).setEnabled(false);
        ConnectingActivity activity = start();

        // A refusal leaves Bluetooth off: the retry asks once more and waits for that answer.
        shadowOf(activity).receiveResult(awaitEnableRequest(activity).intent, Activity.RESULT_CANCELED, null);
        IntentForResult request = awaitEnableRequest(activity);
        // For half a second of real time after the second request, no third one may appear while
        // its answer is outstanding.
        long later = System.currentTimeMillis() + 500;
        await("a while", 1_000, () -> System.currentTimeMillis() > later);
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        // Bluetooth is on before the OK arrives, as it would be once Android's enable screen
        // reports success.
        shadowOf(adapter).setEnabled(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);

        // Nothing after the controls, and nothing between the last enable request and them.
        awaitOpened(activity, 10_000, InteractiveControlsActivity.class);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void locationServicesOffAndNoBluetoothShowTheirDialogs() {
        Phone.ready(true);
        // Only location services are off, so their dialog is the one expected.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        ConnectingActivity activity = start();
        assertButtonEndsTheAttempt(activity, awaitDialog(R.string.location_services_disabled),
                DialogInterface.BUTTON_NEGATIVE);

        // A second activity, on a phone now reporting no Bluetooth support.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        activity = start();
        assertButtonEndsTheAttempt(activity, awaitDialog(R.string.bluetooth_not_supported),
                DialogInterface.BUTTON_POSITIVE);
    }
}
