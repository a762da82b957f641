/*
 * Writes a device operations object into a drawer activity's package-private bleDevice field from
 * outside the class.
 */
package com.prilevio.vivi.activity;

import com.prilevio.vivi.device.ViviDeviceOperations;

public final class BaseActivityDeviceSetter {
  public static void setDevice(BaseDrawerActivity target, ViviDeviceOperations device) {
    target.bleDevice = device;
  }
}
