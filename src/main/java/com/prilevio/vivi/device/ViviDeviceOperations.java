/*
 * Declares the connection and massage commands that a device service offers, and the span codes
 * sent in the timer command.
 */
package com.prilevio.vivi.device;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface ViviDeviceOperations {
  Single<ViviDevice> connect();

  Observable<Boolean> observeDeviceConnected(ViviDevice device);

  Observable<Boolean> observeConnecting();

  Completable disconnect(ViviDevice device);

  Completable stop(ViviDevice device);

  Completable setZoneVibration(ViviDevice device, Zone zone, byte level, boolean enabled);

  Completable setZoneInverted(ViviDevice device, Zone zone, byte level, boolean enabled);

  Completable playPattern(ViviDevice device, byte pattern);

  /**
   * In MassageDeviceService the last byte is sent as given, in its own write after the span byte.
   */
  Completable setTimer(ViviDevice device, ShortTimeSpan shortTimeSpan, LongTimeSpan longTimeSpan, byte percentage);

  interface TimeSpan {
  }

  /**
   * Codes 1 to 7 fit in four bits; MassageDeviceService shifts them into the high nibble of the
   * timer byte, so OneHour gives 0x70.
   */
  enum ShortTimeSpan implements TimeSpan {
    TenSeconds(0x01),
    ThirtySeconds(0x02),
    OneMinute(0x03),
    FiveMinutes(0x04),
    TenMinutes(0x05),
    ThirtyMinutes(0x06),
    OneHour(0x07);

    final byte value;

    ShortTimeSpan(int value) {
      this.value = (byte) value;
    }

    public byte getValue() {
      return value;
    }
  }

  /**
   * Codes 1 to 9 go into the low nibble of the same byte, masked with 0x0F.
   */
  enum LongTimeSpan implements TimeSpan {
    OneMinute(0x01),
    FiveMinutes(0x02),
    TenMinutes(0x03),
    ThirtyMinutes(0x04),
    OneHour(0x05),
    TwoHours(0x06),
    ThreeHours(0x07),
    FourHours(0x08),
    FiveHours(0x09);

    final byte value;

    LongTimeSpan(int value) {
      this.value = (byte) value;
    }

    public byte getValue() {
      return value;
    }
  }
}
