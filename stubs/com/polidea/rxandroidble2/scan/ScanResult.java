// Part of the stand-in for the Bluetooth LE client library and the massager
// (see com.polidea.rxandroidble2.RxBleClient): a scan result.
package com.polidea.rxandroidble2.scan;

import com.polidea.rxandroidble2.RxBleDevice;

public class ScanResult {
    private final RxBleDevice device;

    public ScanResult(RxBleDevice device) {
        this.device = device;
    }

    /** The peripheral found. */
    public RxBleDevice getBleDevice() {
        return device;
    }
}
