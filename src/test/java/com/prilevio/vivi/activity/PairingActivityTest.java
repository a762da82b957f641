/*
 * Holds the helpers that the other screen tests in this package import, and checks the pairing
 * start screen. binding() takes the data binding from the content view. opened() pops and checks
 * the next started intent. assertButtonsOpenTheirScreens clicks the three standard exits in a
 * fixed order and checks each intent before the next click.
 */
package com.prilevio.vivi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilevio.vivi.Phone;
import com.prilevio.vivi.binding.PairingBaseBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PairingActivityTest {

    /** The binding of the activity's content view. */
    static <T extends ViewDataBinding> T binding(Activity activity) {
        // The layout root is the first child of the system content frame.
        // DataBindingUtil.getBinding returns null if that view was not inflated with data binding.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The next screen the activity opened, checked to be of the given class. */
    static Intent opened(Activity activity, Class<? extends Activity> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call checks a new start. A
        // null means the click opened nothing.
        assertNotNull(screen.getSimpleName() + " not opened", intent);
        assertEquals(new ComponentName(activity, screen), intent.getComponent());
        return intent;
    }

    /** Try again / pair, skip pairing and trouble connecting, as on every start and error screen. */
    static void assertButtonsOpenTheirScreens(Activity activity, View connect, View skip, View trouble) {
        connect.performClick();
        opened(activity, ConnectingActivity.class);
        skip.performClick();
        Intent controls = opened(activity, InteractiveControlsActivity.class);
        // Skipping pairing must open the controls as unpaired. The default of true makes a missing
        // flag fail, and no device extra may be sent.
        assertFalse(controls.getBooleanExtra("isPaired", true));
        assertFalse(controls.hasExtra("device"));
        trouble.performClick();
        opened(activity, TroubleShootingActivity.class);
    }

    @Test
    public void opensWithItsDeviceAndItsButtonsOpenTheirScreens() {
        Phone.ready(false);
        PairingActivity activity = Robolectric.buildActivity(PairingActivity.class).setup().get();
        assertNotNull(activity.device);

        PairingBaseBinding binding = binding(activity);
        assertButtonsOpenTheirScreens(activity, binding.pairViviButton, binding.skipPairingButton,
                binding.troubleConnectingText);
    }
}
