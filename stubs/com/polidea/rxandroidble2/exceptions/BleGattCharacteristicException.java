// Part of the stand-in for the Bluetooth LE client library and the massager
// (see com.polidea.rxandroidble2.RxBleClient).
package com.polidea.rxandroidble2.exceptions;

import java.util.UUID;

/** A write to a characteristic that failed, here because the device lacks it. */
public class BleGattCharacteristicException extends RuntimeException {
    /**
     * Not a BleGattException subclass here, unlike the library.
     */
    public BleGattCharacteristicException(UUID characteristic) {
        super("No characteristic " + characteristic + " on the device");
    }
}
