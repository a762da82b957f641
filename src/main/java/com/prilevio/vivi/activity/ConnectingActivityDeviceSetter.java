/*
 * Stores a device operations object in a connecting activity's package-private controller field
 * from outside that class.
 */
package com.prilevio.vivi.activity;

import com.prilevio.vivi.device.ViviDeviceOperations;

public final class ConnectingActivityDeviceSetter {
  public static void setDevice(ConnectingActivity target, ViviDeviceOperations device) {
    target.controller = device;
  }
}
