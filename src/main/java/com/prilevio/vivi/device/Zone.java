/*
 * Two massage zones; code() gives 1 for ZoneA and 2 for any other zone.
 */
package com.prilevio.vivi.device;

public enum Zone {
  ZoneA,
  ZoneB;

  public byte code() {
    switch (this) {
      case ZoneA:
        return 0x01;
      default:
        return 0x02;
    }
  }
}
