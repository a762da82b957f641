// Part of the stand-in for the Bluetooth LE client library and the massager
// (see com.polidea.rxandroidble2.RxBleClient): scan settings.
package com.polidea.rxandroidble2.scan;

public class ScanSettings {
    /** Scans with the highest duty cycle. */
    public static final int SCAN_MODE_LOW_LATENCY = 2;

    private final int scanMode;

    private ScanSettings(int scanMode) {
        this.scanMode = scanMode;
    }

    /** The scan mode; with no radio it changes nothing. */
    public int getScanMode() {
        return scanMode;
    }

    /** Builds scan settings. */
    public static class Builder {
        private int scanMode;

        /** Sets the scan mode. */
        public Builder setScanMode(int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public ScanSettings build() {
            return new ScanSettings(scanMode);
        }
    }
}
