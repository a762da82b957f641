/*
 * Drives the kegel workout screen. pick() plays out the picker round trip: it takes the intent
 * started for a result, builds the picker from it, then taps a row or presses Back. It passes the
 * picker's result code and data back with receiveResult. The test then checks the chosen labels,
 * the intensity slider's pulse on zone B, and the timer commands that the logo starts and stops.
 */
package com.prilevio.vivi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.prilevio.vivi.Phone;
import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.ZoneSettingsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KegelWorkoutActivityTest {

    @Test
    public void chosenSpansAndLevelRunTheTimerAndTheSliderPulsesZoneB() {
        KegelWorkoutActivity screen = ConnectedScreen.open(KegelWorkoutActivity.class).get();
        ZoneSettingsBinding kegel = ConnectedScreen.content(screen);

        pick(screen, kegel.frequencyBackground, 2);
        pick(screen, kegel.durationBackground, 3);
        // Leaving with Back must keep the earlier frequency choice, which the next assertion
        // checks.
        pick(screen, kegel.frequencyBackground, null);
        assertEquals(screen.getString(R.string.frequency_one_minute), kegel.kegelFrequencyTextView.getText().toString());
        assertEquals(screen.getString(R.string.duration_thirty_minutes), kegel.kegelDurationTextView.getText().toString());

        // Level 2 is 120 on zone B, back to 0 after 500 ms.
        kegel.reminderIntensitySeekbar.setProgress(2);
        // The pulse adds two commands: 120 on zone B (F278), then 0 (F200).
        Phone.await("zone B pulse", 3000, () -> Phone.commands().size() >= 2);

        // OneMinute (3) in the high nibble, ThirtyMinutes (4) in the low one.
        kegel.logo.performClick();
        // Starting the timer adds three commands, with the packed spans first, so the count
        // reaches five. The second click adds only the stop command.
        Phone.await("timer start", 3000, () -> Phone.commands().size() >= 5);
        Phone.run(200);
        kegel.logo.performClick();
        Phone.await("timer stop", 3000, () -> Phone.commands().size() >= 6);
        assertEquals(List.of("F278", "F200", "F534", "F678", "F701", "F700"), Phone.commands());
    }

    /** Opens the picker from its setting and taps the row, or leaves with Back when row is null. */
    private static void pick(KegelWorkoutActivity screen, View setting, Integer row) {
        setting.performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        KegelWorkoutFrequencyDurationActivity picker =
                Robolectric.buildActivity(KegelWorkoutFrequencyDurationActivity.class, request.intent).setup().get();
        if (row == null) {
            picker.onBackPressed();
        } else {
            shadowOf((ListView) picker.findViewById(R.id.list)).performItemClick(row);
        }
        // The original request intent is handed back as the request to match. After Back, the
        // result code is whatever the picker left, and the screen must keep its earlier choice.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
