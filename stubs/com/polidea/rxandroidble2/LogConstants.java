// Part of the stand-in for the Bluetooth LE client library and the massager
// (see RxBleClient): log levels.
package com.polidea.rxandroidble2;

public final class LogConstants {
    /** Warnings and errors only, as android.util.Log.WARN. */
    public static final int WARN = 5;
}
