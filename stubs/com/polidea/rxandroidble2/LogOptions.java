// Part of the stand-in for the Bluetooth LE client library and the massager
// (see RxBleClient): log options.
package com.polidea.rxandroidble2;

public class LogOptions {
    private final int logLevel;

    private LogOptions(int logLevel) {
        this.logLevel = logLevel;
    }

    /** The log level, as in android.util.Log. */
    public Integer getLogLevel() {
        return logLevel;
    }

    /** Builds log options. */
    public static class Builder {
        private int logLevel = Integer.MAX_VALUE;

        /** Sets the log level. */
        public Builder setLogLevel(Integer logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public LogOptions build() {
            return new LogOptions(logLevel);
        }
    }
}
