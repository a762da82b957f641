/*
 * Writes a device operations object into a pairing activity's package-private device field from
 * outside the class.
 */
package com.prilevio.vivi.activity;

import com.prilevio.vivi.device.ViviDeviceOperations;

public final class PairingActivityDeviceSetter {
  public static void setDevice(PairingActivity target, ViviDeviceOperations device) {
    target.device = device;
  }
}
