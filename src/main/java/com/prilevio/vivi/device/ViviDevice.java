/*
 * Device value type holding a name and an address; create always builds the parcelable
 * implementation.
 */
package com.prilevio.vivi.device;

import android.os.Parcelable;

public abstract class ViviDevice implements Parcelable {
  static ViviDevice create(String name, String address) {
    return new ParcelableViviDevice(name, address);
  }

  abstract String getAddress();

  abstract String getName();
}
