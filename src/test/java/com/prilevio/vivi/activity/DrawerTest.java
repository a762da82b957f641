/*
 * Checks the navigation drawer that the connected screens share. From each screen, every other
 * drawer item must open its screen with the same device extra, and the item for the current screen
 * must be disabled. Screens are opened through ConnectedScreen. opened() consumes the next started
 * intent, so each click is checked before the next one. The last part builds a screen without a
 * device to reach the connect item.
 */
package com.prilevio.vivi.activity;

import static com.prilevio.vivi.activity.PairingActivityTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.prilevio.vivi.android.R;
import com.prilevio.vivi.device.ViviDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Maps each drawer screen to the menu item that leads to it. Both the outer and the inner loop
     * walk this map, so every pair of current screen and target screen is covered.
     */
    private static final Map<Class<? extends BaseDrawerActivity>, Integer> ITEMS = Map.of(
            InteractiveControlsActivity.class, R.id.interactive_controls,
            PresetVibrationsActivity.class, R.id.preset_vibrations,
            KegelWorkoutActivity.class, R.id.kegel_workout);

    @Test
    public void eachItemOpensItsScreenWithTheDeviceAndTheCurrentOneIsDisabled() {
        // The first open creates a connected device. Every later screen is opened with this same
        // device, so the extra each click sends can be compared against it.
        ViviDevice device = ConnectedScreen.open(InteractiveControlsActivity.class).get().device;
        for (Class<? extends BaseDrawerActivity> current : ITEMS.keySet()) {
            Activity screen = ConnectedScreen.open(current, device).get();
            ITEMS.forEach((target, item) -> {
                TextView row = row(screen, item);
                if (target == current) {
                    assertFalse(current.getSimpleName(), row.isEnabled());
                } else {
                    row.performClick();
                    assertEquals(device, opened(screen, target).getParcelableExtra("device"));
                }
            });
        }

        // Without a device the drawer keeps its connect item, which leads to pairing.
        Activity screen = Robolectric.buildActivity(KegelWorkoutActivity.class).setup().get();
        row(screen, R.id.connect_vivi).performClick();
        opened(screen, PairingActivity.class);
    }

    /** The drawer row that shows the item's title. */
    private static TextView row(Activity screen, int item) {
        NavigationView navigation = screen.findViewById(R.id.navigation);
        CharSequence title = navigation.getMenu().findItem(item).getTitle();
        for (int i = 0; i < navigation.getChildCount(); i++) {
            TextView row = (TextView) navigation.getChildAt(i);
            // The menu item supplies only the title. The row is found by comparing that title with
            // each child's text, and the first match wins. If nothing matches, the test fails with
            // the missing title.
            if (title.toString().contentEquals(row.getText())) {
                return row;
            }
        }
        throw new AssertionError("No drawer row " + title);
    }
}
