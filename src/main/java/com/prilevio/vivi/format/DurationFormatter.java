/*
 * Maps each LongTimeSpan constant to a string resource read through the given Context, so the text
 * follows that context's resources and locale.
 */
package com.prilevio.vivi.format;

import android.content.Context;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.device.ViviDeviceOperations;

/**
 * The text shown for a Kegel duration, one string resource for each LongTimeSpan.
 */
public final class DurationFormatter {

    /**
     * Stateless and static, so any Context with the app's resources will do.
     */
    public static String format(Context context, ViviDeviceOperations.LongTimeSpan span) {
        switch (span) {
            case OneMinute:
                return context.getString(R.string.duration_one_minute);
            case FiveMinutes:
                return context.getString(R.string.duration_five_minutes);
            case TenMinutes:
                return context.getString(R.string.duration_ten_minutes);
            case ThirtyMinutes:
                return context.getString(R.string.duration_thirty_minutes);
            case OneHour:
                return context.getString(R.string.duration_one_hour);
            case TwoHours:
                return context.getString(R.string.duration_two_hours);
            case ThreeHours:
                return context.getString(R.string.duration_three_hours);
            case FourHours:
                return context.getString(R.string.duration_four_hours);
            case FiveHours:
            // FiveHours shares the default branch, so a constant missing from the switch also
            // reads as five hours; a null span throws NullPointerException at the switch instead.
            default:
                return context.getString(R.string.duration_five_hours);
        }
    }
}
