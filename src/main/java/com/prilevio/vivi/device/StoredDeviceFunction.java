package com.prilevio.vivi.device;

import e.b.c0.f_2;

/* Maps every connection to the stored device */
public final class StoredDeviceFunction implements f_2 {
  public final Object value;

  public StoredDeviceFunction(Object value) {
    this.value = value;
  }

  /**
   * Ignores input and returns the value given at construction every time.
   */
  @Override
  public final Object a(Object input) {
    Object stored = this.value;
    return stored;
  }
}
