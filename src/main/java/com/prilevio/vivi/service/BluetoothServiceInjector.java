/*
 * Assigns the ViviDeviceOperations a BluetoothService sends its commands through; a second call
 * replaces the first device.
 */
package com.prilevio.vivi.service;

import com.prilevio.vivi.device.ViviDeviceOperations;

/**
 * Writes the package-private device field, so this class must stay in BluetoothService's package.
 */
public final class BluetoothServiceInjector {
  public static void setDevice(BluetoothService target, ViviDeviceOperations device) {
    target.device = device;
  }
}
