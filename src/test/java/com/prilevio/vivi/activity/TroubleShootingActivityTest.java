/*
 * Checks the troubleshooting guide's pager. Next must move through the three pages and then finish
 * the activity, and the last page's contact button must start an email chooser. After each page
 * change the main looper is idled, so pending work finishes before the pager is read.
 */
package com.prilevio.vivi.activity;

import static com.prilevio.vivi.activity.PairingActivityTest.binding;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.OnboardingBaseBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TroubleShootingActivityTest {

    @Test
    public void nextWalksThePagesThenClosesTheGuide() {
        TroubleShootingActivity activity = Robolectric.buildActivity(TroubleShootingActivity.class).setup().get();
        OnboardingBaseBinding binding = binding(activity);
        // Each page's first line tells the pages apart.
        int[] firstLines = {R.string.trouble_help_1, R.string.trouble_help_5, R.string.contact_help_1};
        for (int page = 0; page < 3; page++) {
            if (page > 0) {
                binding.nextButton.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(page, binding.viewPager.getCurrentItem());
            // The pager can hold views from more than one page, so the help1 view found is checked
            // to be shown before its text is compared.
            TextView firstLine = binding.viewPager.findViewById(R.id.help1);
            assertTrue(firstLine.isShown());
            assertEquals(activity.getString(firstLines[page]), firstLine.getText().toString());
        }
        assertFalse(activity.isFinishing());

        // One more next on the last page ends the guide instead of moving on.
        binding.nextButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactPageOffersAnEmailToTheContactAddress() {
        TroubleShootingActivity activity = Robolectric.buildActivity(TroubleShootingActivity.class).setup().get();
        OnboardingBaseBinding binding = binding(activity);
        // Passing false jumps straight to the contact page without a smooth scroll.
        binding.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        binding.viewPager.findViewById(R.id.btnContactUs).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the email intent in EXTRA_INTENT. Its action, its message/rfc822
        // type and its recipient array are then checked in turn.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{activity.getString(R.string.vivi_contact_email)},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
