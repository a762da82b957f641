/*
 * Parcelable form of a device: writeToParcel writes the name and then the address, and CREATOR
 * reads them back in the same order, so the two must change together.
 */
package com.prilevio.vivi.device;

import android.os.Parcel;

final class ParcelableViviDevice extends ViviDeviceBase {
  public static final Creator<ParcelableViviDevice> CREATOR = new Creator<ParcelableViviDevice>() {
    @Override
    public ParcelableViviDevice createFromParcel(Parcel parcel) {
      // A null string read here makes the ViviDeviceBase constructor throw NullPointerException.
      return new ParcelableViviDevice(parcel.readString(), parcel.readString());
    }

    @Override
    public ParcelableViviDevice[] newArray(int size) {
      return new ParcelableViviDevice[size];
    }
  };

  ParcelableViviDevice(String name, String address) {
    super(name, address);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(getName());
    parcel.writeString(getAddress());
  }
}
