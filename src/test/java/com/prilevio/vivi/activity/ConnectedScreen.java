/*
 * Opens a BaseDrawerActivity subclass already holding a connected ViviDevice. The one-argument
 * open readies the phone, creates a first instance of the screen only to connect through its
 * bleDevice, then starts a second with the device in the "device" extra; content reads the
 * screen's binding from the drawer's frame, and deliverServiceStarts plays queued service intents
 * into BluetoothService.
 */
package com.prilevio.vivi.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilevio.vivi.Phone;
import com.prilevio.vivi.android.R;
import com.prilevio.vivi.device.ViviDevice;
import com.prilevio.vivi.service.BluetoothService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A drawer screen opened with the massager connected, as ConnectingActivity hands it on. */
final class ConnectedScreen {

    private ConnectedScreen() {
    }

    /** Connects through the app's one device service (~3 s) and opens the screen with the device. */
    static <T extends BaseDrawerActivity> ActivityController<T> open(Class<T> screen) {
        Phone.ready(true);
        // blockingGet holds the test thread until the connection completes, or rethrows its error.
        ViviDevice device = Robolectric.buildActivity(screen).create().get().bleDevice.connect().blockingGet();
        return open(screen, device);
    }

    static <T extends BaseDrawerActivity> ActivityController<T> open(Class<T> screen, ViviDevice device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("device", device);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The binding of the screen's own content, inside the drawer shell. */
    static <B extends ViewDataBinding> B content(Activity screen) {
        // The screen's layout is the first child of content_frame.
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(R.id.content_frame)).getChildAt(0));
    }

    /** Hands every service start the app made to BluetoothService, as Android would. */
    static boolean deliverServiceStarts(Activity screen) {
        Intent intent;
        // getNextStartedService removes each intent, so the loop ends once the queue is empty; the
        // constant true lets it serve as an await condition.
        while ((intent = shadowOf(screen).getNextStartedService()) != null) {
            Robolectric.buildService(BluetoothService.class, intent).create().startCommand(0, 1);
        }
        return true;
    }
}
