// Part of the stand-in for the Bluetooth LE client library and the massager
// (see com.polidea.rxandroidble2.RxBleClient): a scan filter.
package com.polidea.rxandroidble2.scan;

public class ScanFilter {
    private final String name;

    private ScanFilter(String name) {
        this.name = name;
    }

    /** The device name to match, or null for any. */
    public String getDeviceName() {
        return name;
    }

    /** Builds a scan filter. */
    public static class Builder {
        private String name;

        /** Sets the device name to match. */
        public Builder setDeviceName(String name) {
            this.name = name;
            return this;
        }

        public ScanFilter build() {
            return new ScanFilter(name);
        }
    }
}
