// Part of the stand-in for the Bluetooth LE client library and the massager
// (see com.polidea.rxandroidble2.RxBleClient).
package com.polidea.rxandroidble2.exceptions;

/** The link to the peripheral was lost, e.g. because it left range. */
public class BleDisconnectedException extends RuntimeException {
    /**
     * Derives from RuntimeException here, not from the library's BleException.
     */
    public BleDisconnectedException(String address) {
        super("Lost the link to " + address);
    }
}
