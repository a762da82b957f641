package com.prilevio.vivi.device;

import io.reactivex.functions.Function;

/* Maps every connection to the stored device */
public final class StoredDeviceFunction implements Function {
  public final Object value;

  public StoredDeviceFunction(Object value) {
    this.value = value;
  }

  /**
   * Ignores input and returns the value given at construction every time.
   */
  @Override
  public final Object apply(Object input) {
    return value;
  }
}
