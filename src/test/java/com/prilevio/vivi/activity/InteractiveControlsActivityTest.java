/*
 * Drives the interactive controls screen against the simulated phone from Phone and reads back the
 * massager commands it records. Slider moves travel through the screen's service, so each wait
 * first calls ConnectedScreen.deliverServiceStarts and only then checks the command list. zone()
 * splits that list by zone prefix. The second test checks the zero commands sent when the screen
 * is destroyed and the screens opened when the link drops.
 */
package com.prilevio.vivi.activity;

import static com.prilevio.vivi.activity.PairingActivityTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.prilevio.vivi.Phone;
import com.prilevio.vivi.binding.InteractiveControlsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InteractiveControlsActivityTest {

    @Test
    public void sliderMoveReachesItsZoneAsTheModeSwitchSays() {
        InteractiveControlsActivity screen = ConnectedScreen.open(InteractiveControlsActivity.class).get();
        InteractiveControlsBinding controls = ConnectedScreen.content(screen);

        // Switch off (rumble): zone B's 20 scales to 60 (floor 50) and repeats 60, 80, 100, 80.
        controls.zoneBSeekBar.setProgress(20);
        // Zone B's pattern repeats, so only its first four writes are compared. Waiting for at
        // least four keeps the subList call in range.
        Phone.await("zone B's pattern", 5000,
                () -> ConnectedScreen.deliverServiceStarts(screen) && zone("F2").size() >= 4);
        assertEquals(List.of("F23C", "F250", "F264", "F250"), zone("F2").subList(0, 4));

        // Switch on (smooth): zone A's 50 scales to 62 (floor 25) and is written once.
        controls.modeSwitch.setChecked(true);
        controls.zoneASeekBar.setProgress(50);
        Phone.await("zone A's level", 3000,
                () -> ConnectedScreen.deliverServiceStarts(screen) && !zone("F1").isEmpty());
        // Waits past further ticks, so a second zone A write would reach the list before the
        // exact-list check and fail it.
        Phone.run(1200);
        ConnectedScreen.deliverServiceStarts(screen);
        assertEquals(List.of("F13E"), zone("F1"));
    }

    @Test
    public void closingSetsBothZonesToZeroAndADroppedConnectionOpensDisconnected() {
        ActivityController<InteractiveControlsActivity> closed = ConnectedScreen.open(InteractiveControlsActivity.class);
        closed.pause().stop().destroy();
        // Destroying the screen must leave exactly two commands, zone A (F1) at 0 and then zone B
        // (F2) at 0, in that order.
        Phone.await("both zones at 0", 3000, () -> Phone.commands().equals(List.of("F100", "F200")));

        InteractiveControlsActivity screen = ConnectedScreen.open(InteractiveControlsActivity.class, closed.get().device)
                .pause().resume().get();
        // A pause and resume while the link is up must not start any screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        Phone.massagerLeaves();
        Phone.run(100);
        // Once from the drawer shell and once from this screen, however often it was resumed.
        opened(screen, DisconnectedActivity.class);
        opened(screen, DisconnectedActivity.class);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    private static List<String> zone(String prefix) {
        return Phone.commands().stream().filter(c -> c.startsWith(prefix)).collect(Collectors.toList());
    }
}
