package com.prilevio.vivi.device;

import a.g.k.d_2;

import android.content.Context;

import e.b.e_2;
import e.b.m;
import e.b.s;
import e.b.t;
import e.b.x;
import e.b.y;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MassageDeviceService extends BleDeviceManager<ViviDevice> implements ViviDeviceOperations {
  private final static UUID CHARACTERISTIC_UUID =
            UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
  /**
   * Holds addresses that already got the four- or five-hour timer workaround. createDevice removes
   * the address, so the workaround applies again after each new scan result.
   */
  private final Set<String> workaroundDevices = new HashSet<>();
  private final s bleScheduler;
  private final e.b.a0.b_2 patternSubscriptions = new e.b.a0.b_2();
  private final e.b.a0.b_2 zoneASubscriptions = new e.b.a0.b_2();
  private final e.b.a0.b_2 zoneBSubscriptions = new e.b.a0.b_2();
  private final List<List<d_2<Integer, Integer>>> patternSteps = new ArrayList<>();
  /**
   * Holds the levels of zones whose pattern is running, so a change to one zone can restart the
   * other with its level.
   */
  private final Map<Zone, Byte> zoneLevels = new HashMap<>();

  public MassageDeviceService(Context context) {
    super(context);
    bleScheduler = e.b.h0.a_2.b(Executors.newSingleThreadExecutor());
    patternSteps.add(Arrays.asList(
              d_2.a(0, 30),
              d_2.a(0, 50),
              d_2.a(0, 90),
              d_2.a(0, 10),
              d_2.a(0, 40),
              d_2.a(0, 60)
    ));
    patternSteps.add(Arrays.asList(
              d_2.a(30, 0),
              d_2.a(50, 0),
              d_2.a(90, 0),
              d_2.a(10, 0),
              d_2.a(40, 0),
              d_2.a(60, 0)
    ));
    patternSteps.add(Arrays.asList(
              d_2.a(60, 30),
              d_2.a(40, 50),
              d_2.a(10, 90),
              d_2.a(90, 10),
              d_2.a(50, 40),
              d_2.a(30, 60)
    ));
  }

  /* Resumes the other zone if a level is stored for it */
  private void resumeOtherZone(Zone zone) {
    if (zone == Zone.ZoneA
              && zoneLevels.containsKey(Zone.ZoneB)) {
      zoneBSubscriptions.e();
      schedulePattern(zoneBSubscriptions, Zone.ZoneB, zoneLevels.get(Zone.ZoneB));
    } else if (zone == Zone.ZoneB
              && zoneLevels.containsKey(Zone.ZoneA)) {
      zoneASubscriptions.e();
      schedulePattern(zoneASubscriptions, Zone.ZoneA, zoneLevels.get(Zone.ZoneA));
    }
  }

  private t<byte[]> sendCommand(byte[] command) {
    return getConnectionStateOnce()
          .r(disposable -> i.a.a_2.a("BT >: %s", HexUtil.toHex(command)))
          .v(c.a.a.b_2::c)
          .f(c.a.a.b_2::b)
          .d(connection ->
                  connection.b(CHARACTERISTIC_UUID, command))
          .r(disposable -> i.a.a_2.a("Subscribed to a transmit call in BT"))
          .s(response -> i.a.a_2.a("BT <: [ %s ]", HexUtil.toHex(response)))
          .g(commandTransformer());
  }

  private x clearZoneB(byte[] response) {
    byte[] bytes = new byte[] {(byte) (0xF0 + Zone.ZoneB.code()), (byte) 0x00};
    return sendCommand(bytes);
  }

  private d_2 selectPatternStep(byte pattern, Long aLong) {
    // Only patterns 9 to 11 have steps. Pattern 9 picks index 0, and 12 or more is out of range
    // for patternSteps.
    List<d_2<Integer, Integer>> pickedPattern = patternSteps.get(pattern - 9);
    // Steps repeat every six ticks, e.g. aLong 7 picks step 1.
    int pos = aLong.intValue() % pickedPattern.size();
    return pickedPattern.get(pos);
  }

  private e_2 buildStepCommands(d_2 step) {
    List<t<byte[]>> commands = new ArrayList<>();
    t<byte[]> command;
    // a_4 feeds zone A and b feeds zone B. A null or zero value sends nothing, so that zone gets
    // no write for the step.
    if (step.a_4 != null && ((Integer) step.a_4).intValue() != 0) {
      command = sendCommand(new byte[] {(byte) (0xF0 + Zone.ZoneA.code()), ((Integer) step.a_4).byteValue()} );
      commands.add(command);
    }

    if (step.b != null && ((Integer) step.b).intValue() != 0) {
      command = sendCommand(new byte[] {(byte) (0xF0 + Zone.ZoneB.code()), ((Integer) step.b).byteValue()});
      commands.add(command);
    }

    return t.D(commands)
            .h();
  }

  private e_2 writeZoneLevel(Zone zone, Byte level) {
    return sendCommand(new byte[] {(byte) (0xF0 + zone.code()), level})
            .z();
  }

  /* Switches the given single to the BLE scheduler */
  private x useBleScheduler(t observable) {
    return observable
            .L(bleScheduler);
  }

  private void schedulePattern(e.b.a0.b_2 compositeDisposable, Zone zone, byte level) {
    // Cycles level, +20, +40, +20 by tick index, so level 30 gives 30, 50, 70, 50. The sums are
    // cast to byte, so levels above 87 wrap to negative values.
    byte[] levels = new byte[4];
    levels[0] = level;
    levels[1] = levels[3] = (byte) (level + 20);
    levels[2] = (byte) (level + 40);
    compositeDisposable.c(m
            .g0(500L, TimeUnit.MILLISECONDS)
            .i0(aLong -> levels[aLong.intValue() % levels.length])
            .X(zoneLevel -> writeZoneLevel(zone, zoneLevel))
            .v());
  }

  private <T> y<T, T> commandTransformer() {
    return observable -> useBleScheduler(observable);
  }

  @Override
  protected c.d.a.k0.c_2 buildConfig() {
    c.d.a.k0.c_2.b_2 bleConfig = new c.d.a.k0.c_2.b_2();
    bleConfig.c("Massage Demo");
    return bleConfig.a();
  }

  @Override
  protected ViviDevice createDevice(String name, String address) {
    workaroundDevices.remove(address);
    return ViviDevice.create(name, address);
  }

  @Override
  public e.b.a_2 stop(ViviDevice device) {
    patternSubscriptions.e();
    zoneASubscriptions.e();
    zoneBSubscriptions.e();
    // Stop = 0xf7 - start = 0xf7 - off (0)
    return sendCommand(new byte[] {-9, 0})
            .z()
          .j(connectionTransformer());
  }

  @Override
  public e.b.a_2 setZoneVibration(ViviDevice device, Zone zone, byte level, boolean enabled) {
    // Any running pattern ends. Only the chosen zone's own set is reset here; the other zone is
    // restarted by resumeOtherZone.
    patternSubscriptions.e();
    e.b.a0.b_2 subscription;
    if (zone == Zone.ZoneA) {
      zoneASubscriptions.e();
      subscription = zoneASubscriptions;
    } else {
      zoneBSubscriptions.e();
      subscription = zoneBSubscriptions;
    }

    // A positive level runs as a repeating pattern from schedulePattern. A zero or negative level,
    // or enabled false, sends the level once instead.
    if (enabled && level > 0) {
      zoneLevels.put(zone, level);
      schedulePattern(subscription, zone, level);
      resumeOtherZone(zone);
      return e.b.a_2.i();
    } else {
      zoneLevels.remove(zone);
      resumeOtherZone(zone);
      return sendCommand(new byte[]{(byte) (0xF0 + zone.code()), level})
              .z()
              .j(connectionTransformer());
    }
  }

  @Override
  public e.b.a_2 setTimer(ViviDevice device, ShortTimeSpan shortTimeSpan, LongTimeSpan longTimeSpan, byte value) {
    patternSubscriptions.e();
    zoneASubscriptions.e();
    zoneBSubscriptions.e();

    List<t<byte[]>> requests = new ArrayList<>();

    /* Once per device, a four or five hour timer is preceded by a one hour timer
     * that is started and stopped again.
     */
    if (!workaroundDevices.contains(device.getAddress())) {
      // Runs once per address and only for FourHours or FiveHours; other spans skip it without
      // marking the device.
      boolean withWorkaround = (longTimeSpan == LongTimeSpan.FourHours
              || longTimeSpan == LongTimeSpan.FiveHours);
      if (withWorkaround) {
        i.a.a_2.a("Applying workaround.");
        workaroundDevices.add(device.getAddress());
        requests.add(sendCommand(new byte[] {
                -11,
                (byte) ((shortTimeSpan.getValue() << 4) | (LongTimeSpan.OneHour.getValue() & 0x0F))
        }));
        requests.add(sendCommand(new byte[] {
                -10, value
        }));
        requests.add(sendCommand(new byte[] {
                -9, 1
        }));
        requests.add(sendCommand(new byte[] {
                -9, 0
        }));
      }
    }

    // The short span goes in the high nibble and the long span in the low one, so TenSeconds
    // (0x01) with FourHours (0x08) gives 0x18.
    requests.add(sendCommand(new byte[] {
            -11, (byte) ((shortTimeSpan.getValue() << 4) | (longTimeSpan.getValue() & 0x0F))
    }));
    requests.add(sendCommand(new byte[] {
         -10, value
    }));
    requests.add(sendCommand(new byte[] {
          -9, 1
    }));

    // Requests keep list order: workaround steps first, then timer, value and start.
    return t.h(requests)
            .h()
          .j(connectionTransformer());
  }

  @Override
  public e.b.a_2 setZoneInverted(ViviDevice device, Zone zone, byte value, boolean enabled) {
    patternSubscriptions.e();
    zoneASubscriptions.e();
    zoneBSubscriptions.e();

    int fixedValue = value;
    if (enabled) {
      // Gives 256 - value before the byte cast, so 30 becomes 226 and is sent as 0xE2, while 0
      // becomes 256 and is sent as 0.
      fixedValue = 128 - value + 128;
    }
    return sendCommand(new byte[] {(byte) (0xF0 + zone.code()), (byte) fixedValue})
            .z()
            .j(connectionTransformer());
  }

  @Override
  public e.b.a_2 playPattern(ViviDevice device, byte pattern) {
    patternSubscriptions.e();
    zoneASubscriptions.e();
    zoneBSubscriptions.e();

    /* Patterns from 9 on are played step by step from the app */
    if (pattern >= 0x09) {
      i.a.a_2.a("About to start a custom vibration pattern!");
      // Zone A is cleared first, and zone B only after zone A answers; the step ticks below run
      // alongside this.
      patternSubscriptions.c(sendCommand(new byte[] {(byte) (0xF0 + Zone.ZoneA.code()), 0x00})
              .w(bytes -> clearZoneB(bytes))
              .z()
              .w(() -> i.a.a_2.a("Complete"), throwable -> i.a.a_2.c(throwable)) );
      patternSubscriptions.c(m
              .g0(500L, TimeUnit.MILLISECONDS)
              .i0(aLong ->
                      selectPatternStep(pattern, aLong))
              .X(step -> buildStepCommands(step))
              .w(() -> i.a.a_2.a("Complete"), throwable -> i.a.a_2.c(throwable)));
      // Returns at once; the pattern keeps running in patternSubscriptions until another command
      // clears it.
      return e.b.a_2.i();
    } else {
      // Built-in patterns are sent one higher, so pattern 0 goes out as 1. Negative pattern bytes
      // also land here.
      byte[] bytes = new byte[]{-12, (byte) (pattern+1)};
      return sendCommand(bytes)
              .z()
              .j(connectionTransformer());
    }
  }
}
