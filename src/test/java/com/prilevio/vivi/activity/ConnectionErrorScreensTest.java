/*
 * Checks that the two connection-failure screens offer the same three exits, even though their
 * layouts have different bindings. Each test builds its activity through the full Robolectric
 * lifecycle with setup(), so the content view and its binding exist before any button is read. It
 * then hands that screen's three views to the shared assertButtonsOpenTheirScreens helper from
 * PairingActivityTest.
 */
package com.prilevio.vivi.activity;

import static com.prilevio.vivi.activity.PairingActivityTest.assertButtonsOpenTheirScreens;
import static com.prilevio.vivi.activity.PairingActivityTest.binding;
import static org.junit.Assert.assertEquals;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.ConnectionErrorBaseBinding;
import com.prilevio.vivi.binding.TroubleConnectingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** NoConnectionActivity and DisconnectedActivity: the same three ways on. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionErrorScreensTest {

    @Test
    public void noConnectionButtonsOpenTheirScreens() {
        NoConnectionActivity activity = Robolectric.buildActivity(NoConnectionActivity.class).setup().get();
        ConnectionErrorBaseBinding binding = binding(activity);
        assertButtonsOpenTheirScreens(activity, binding.tryAgainButton, binding.skipPairingButton,
                binding.troubleConnectingText);
    }

    @Test
    public void disconnectedButtonsOpenTheirScreens() {
        DisconnectedActivity activity = Robolectric.buildActivity(DisconnectedActivity.class).setup().get();
        TroubleConnectingBinding binding = binding(activity);
        // This layout's trouble-connecting text view also acts as the third button, so its label
        // is checked before it is clicked.
        assertEquals(activity.getString(R.string.trouble_connecting), binding.textViewConnection.getText().toString());
        assertButtonsOpenTheirScreens(activity, binding.tryAgain, binding.skipPairing, binding.textViewConnection);
    }
}
