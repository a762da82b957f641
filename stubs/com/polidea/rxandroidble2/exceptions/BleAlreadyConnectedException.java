// Part of the stand-in for the Bluetooth LE client library and the massager
// (see com.polidea.rxandroidble2.RxBleClient).
package com.polidea.rxandroidble2.exceptions;

/** A connect while a connection to the peripheral is already open. */
public class BleAlreadyConnectedException extends RuntimeException {
    /**
     * Derives from RuntimeException here, not from the library's BleException.
     */
    public BleAlreadyConnectedException(String address) {
        super("Already connected to " + address);
    }
}
