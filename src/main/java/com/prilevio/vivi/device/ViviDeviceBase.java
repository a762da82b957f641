/*
 * Holds a device's non-null name and address and gives the device value equality.
 */
package com.prilevio.vivi.device;

abstract class ViviDeviceBase extends ViviDevice {
  private final String name;
  private final String address;

  ViviDeviceBase(String name, String address) {
    // Nulls are rejected at construction so that equals and hashCode can dereference both fields
    // without checks.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
  }

  @Override
  String getAddress() {
    return address;
  }

  @Override
  String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ViviDevice with an equal name and address is equal, whatever its concrete class.
    if (o instanceof ViviDevice) {
      ViviDevice that = (ViviDevice) o;
      return ((this.name.equals(that.getName()))
          && (this.address.equals(that.getAddress())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs each field's hash in turn, over the same two fields that
    // equals compares.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.address.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ViviDevice{"
        + "name=" + name + ", "
        + "address=" + address
        + "}";
  }

}
