/*
 * Maps each ShortTimeSpan constant to a frequency string resource read through the given Context.
 */
package com.prilevio.vivi.format;

import android.content.Context;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.device.ViviDeviceOperations;

/**
 * The text shown for a Kegel frequency, one string resource for each ShortTimeSpan.
 */
public final class FrequencyFormatter {

    public static String format(Context context, ViviDeviceOperations.ShortTimeSpan span) {
        switch (span) {
            case TenSeconds:
                return context.getString(R.string.frequency_ten_seconds);
            case ThirtySeconds:
                return context.getString(R.string.frequency_thirty_seconds);
            // The same constant names as LongTimeSpan's but another enum, each with its own
            // frequency_ string.
            case OneMinute:
                return context.getString(R.string.frequency_one_minute);
            case FiveMinutes:
                return context.getString(R.string.frequency_five_minutes);
            case TenMinutes:
                return context.getString(R.string.frequency_ten_minutes);
            case ThirtyMinutes:
                return context.getString(R.string.frequency_thirty_minutes);
            case OneHour:
            // OneHour shares the default, so an unlisted constant reads as one hour; a null span
            // throws NullPointerException at the switch.
            default:
                return context.getString(R.string.frequency_one_hour);
        }
    }
}
