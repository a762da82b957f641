/*
 * Drives a massage device over one BLE characteristic by writing two-byte commands through the
 * connection held by BleDeviceManager. A zone write is 0xF0 plus the zone code, followed by a
 * level. Each operation first cancels app-side timers and then sends or schedules writes. Zone
 * vibration and patterns 9 to 11 are played by 500 ms Rx intervals kept in three
 * CompositeDisposable sets. zoneLevels remembers the enabled zone levels so that changing one zone
 * restarts the other. Every write is subscribed on a single-thread scheduler, and the timer setup
 * is sent as an ordered sequence.
 */
package com.prilevio.vivi.device;

import androidx.core.util.Pair;

import android.content.Context;

import com.polidea.rxandroidble2.scan.ScanFilter;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.util.Optional;

import timber.log.Timber;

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
  /**
   * The characteristic that every command in sendCommand writes to.
   */
  private final static UUID CHARACTERISTIC_UUID =
            UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
  /**
   * Addresses whose one-time timer workaround has already run; createDevice removes an address, so
   * each new connect re-arms it.
   */
  private final Set<String> workaroundDevices = new HashSet<>();
  private final Scheduler bleScheduler;
  /**
   * Holds playPattern's clearing write and its step timer.
   */
  private final CompositeDisposable patternSubscriptions = new CompositeDisposable();
  /**
   * The zone A and zone B sets each hold one zone's level timer, so one zone can be restarted
   * without stopping the other.
   */
  private final CompositeDisposable zoneASubscriptions = new CompositeDisposable();
  private final CompositeDisposable zoneBSubscriptions = new CompositeDisposable();
  /**
   * Step tables for patterns 9, 10 and 11, in that order; each pair is (zone A level, zone B
   * level).
   */
  private final List<List<Pair<Integer, Integer>>> patternSteps = new ArrayList<>();
  /**
   * Level last enabled for each zone through setZoneVibration; a missing key means that zone is
   * off.
   */
  private final Map<Zone, Byte> zoneLevels = new HashMap<>();

  public MassageDeviceService(Context context) {
    super(context);
    bleScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    patternSteps.add(Arrays.asList(
              Pair.create(0, 30),
              Pair.create(0, 50),
              Pair.create(0, 90),
              Pair.create(0, 10),
              Pair.create(0, 40),
              Pair.create(0, 60)
    ));
    patternSteps.add(Arrays.asList(
              Pair.create(30, 0),
              Pair.create(50, 0),
              Pair.create(90, 0),
              Pair.create(10, 0),
              Pair.create(40, 0),
              Pair.create(60, 0)
    ));
    patternSteps.add(Arrays.asList(
              Pair.create(60, 30),
              Pair.create(40, 50),
              Pair.create(10, 90),
              Pair.create(90, 10),
              Pair.create(50, 40),
              Pair.create(30, 60)
    ));
  }

  /* Ends the running pattern and both zone patterns, and forgets the zones' levels */
  private void endAllPatterns() {
    patternSubscriptions.clear();
    zoneASubscriptions.clear();
    zoneBSubscriptions.clear();
    zoneLevels.clear();
  }

  /* Resumes the other zone if a level is stored for it */
  private void resumeOtherZone(Zone zone) {
    if (zone == Zone.ZoneA
              && zoneLevels.containsKey(Zone.ZoneB)) {
      // Clearing the other zone's set before rescheduling keeps one timer per zone; its cycle
      // starts again from the first level.
      zoneBSubscriptions.clear();
      schedulePattern(zoneBSubscriptions, Zone.ZoneB, zoneLevels.get(Zone.ZoneB));
    } else if (zone == Zone.ZoneB
              && zoneLevels.containsKey(Zone.ZoneA)) {
      zoneASubscriptions.clear();
      schedulePattern(zoneASubscriptions, Zone.ZoneA, zoneLevels.get(Zone.ZoneA));
    }
  }

  private Single<byte[]> sendCommand(byte[] command) {
    // With no connection stored, filter leaves an empty Maybe and flatMapSingle signals
    // NoSuchElementException. The connection is read when sendCommand is called, because
    // getConnectionStateOnce uses Single.just.
    return getConnectionStateOnce()
          .doOnSubscribe(disposable -> Timber.d("BT >: %s", HexUtil.toHex(command)))
          .filter(Optional::isPresent)
          .map(Optional::get)
          .flatMapSingle(connection ->
                  connection.writeCharacteristic(CHARACTERISTIC_UUID, command))
          .doOnSubscribe(disposable -> Timber.d("Subscribed to a transmit call in BT"))
          .doOnSuccess(response -> Timber.d("BT <: [ %s ]", HexUtil.toHex(response)))
          .compose(commandTransformer());
  }

  /**
   * The response argument is not read; it only lets this follow the zone A clear in a flatMap.
   */
  private SingleSource clearZoneB(byte[] response) {
    byte[] bytes = new byte[] {(byte) (0xF0 + Zone.ZoneB.code()), (byte) 0x00};
    return sendCommand(bytes);
  }

  private Pair<Integer, Integer> selectPatternStep(byte pattern, Long tick) {
    // Pattern 9 picks list 0, 10 picks list 1 and 11 picks list 2; any higher value throws from
    // get, which ends that interval with a logged error.
    List<Pair<Integer, Integer>> pickedPattern = patternSteps.get(pattern - 9);
    // Steps repeat every six ticks, e.g. tick 7 picks step 1.
    int pos = tick.intValue() % pickedPattern.size();
    return pickedPattern.get(pos);
  }

  private CompletableSource buildStepCommands(Pair<Integer, Integer> step) {
    List<Single<byte[]>> commands = new ArrayList<>();
    Single<byte[]> command;
    // first feeds zone A and second feeds zone B. A null or zero value sends nothing, so that zone
    // gets no write for the step.
    if (step.first != null && step.first != 0) {
      command = sendCommand(new byte[] {(byte) (0xF0 + Zone.ZoneA.code()), step.first.byteValue()} );
      commands.add(command);
    }

    if (step.second != null && step.second != 0) {
      command = sendCommand(new byte[] {(byte) (0xF0 + Zone.ZoneB.code()), step.second.byteValue()});
      commands.add(command);
    }

    // merge subscribes the zone A and zone B writes together; an empty list completes at once.
    return Single.merge(commands)
            .ignoreElements();
  }

  private CompletableSource writeZoneLevel(Zone zone, Byte level) {
    return sendCommand(new byte[] {(byte) (0xF0 + zone.code()), level})
            .ignoreElement();
  }

  /* Switches the given single to the BLE scheduler */
  private SingleSource useBleScheduler(Single single) {
    return single
            .subscribeOn(bleScheduler);
  }

  /**
   * Cycles level, +20, +40, +20, one value every 500 ms: 30 gives 30, 50, 70, 50 and repeats. The
   * byte casts wrap above 127, so 100 gives 120 and then -116. flatMapCompletable does not wait
   * for one write to finish before the next tick's write. The timer runs until the given set is
   * cleared, and errors are only logged.
   */
  private void schedulePattern(CompositeDisposable subscriptions, Zone zone, byte level) {
    byte[] levels = new byte[4];
    levels[0] = level;
    levels[1] = levels[3] = (byte) (level + 20);
    levels[2] = (byte) (level + 40);
    subscriptions.add(Observable
            .interval(500L, TimeUnit.MILLISECONDS)
            .map(tick -> levels[tick.intValue() % levels.length])
            .flatMapCompletable(zoneLevel -> writeZoneLevel(zone, zoneLevel))
            .subscribe(() -> Timber.d("Complete"), throwable -> Timber.e(throwable)));
  }

  private <T> SingleTransformer<T, T> commandTransformer() {
    // Every command passes through this, so each one is subscribed on the single bleScheduler
    // thread.
    return single -> useBleScheduler(single);
  }

  @Override
  protected ScanFilter buildConfig() {
    ScanFilter.Builder scanFilter = new ScanFilter.Builder();
    // Only advertisements with exactly this device name match the scan.
    scanFilter.setDeviceName("Massage Demo");
    return scanFilter.build();
  }

  @Override
  protected ViviDevice createDevice(String name, String address) {
    workaroundDevices.remove(address);
    return ViviDevice.create(name, address);
  }

  @Override
  public Completable stop(ViviDevice device) {
    // Timers are cancelled before the stop write so that no timer write follows it.
    endAllPatterns();
    // Stop = 0xf7 - start = 0xf7 - off (0)
    return sendCommand(new byte[] {-9, 0})
            .ignoreElement()
          .compose(connectionTransformer());
  }

  @Override
  public Completable setZoneVibration(ViviDevice device, Zone zone, byte level, boolean enabled) {
    // Any running pattern is cancelled, and this zone's timer is cleared before a new timer or a
    // direct write.
    patternSubscriptions.clear();
    CompositeDisposable zoneSubscriptions;
    if (zone == Zone.ZoneA) {
      zoneASubscriptions.clear();
      zoneSubscriptions = zoneASubscriptions;
    } else {
      zoneBSubscriptions.clear();
      zoneSubscriptions = zoneBSubscriptions;
    }

    // With enabled set and a positive level, the timer plays the level and the returned
    // Completable completes at once with no write of its own; a negative byte counts as not
    // positive. Otherwise the zone's level is dropped and the level is written once, as given.
    if (enabled && level > 0) {
      zoneLevels.put(zone, level);
      schedulePattern(zoneSubscriptions, zone, level);
      resumeOtherZone(zone);
      return Completable.complete();
    } else {
      zoneLevels.remove(zone);
      resumeOtherZone(zone);
      return sendCommand(new byte[]{(byte) (0xF0 + zone.code()), level})
              .ignoreElement()
              .compose(connectionTransformer());
    }
  }

  @Override
  public Completable setTimer(ViviDevice device, ShortTimeSpan shortTimeSpan, LongTimeSpan longTimeSpan, byte value) {
    endAllPatterns();

    List<Single<byte[]>> requests = new ArrayList<>();

    /* Once per device, a four or five hour timer is preceded by a one hour timer
     * that is started and stopped again.
     */
    if (!workaroundDevices.contains(device.getAddress())) {
      boolean withWorkaround = (longTimeSpan == LongTimeSpan.FourHours
              || longTimeSpan == LongTimeSpan.FiveHours);
      if (withWorkaround) {
        Timber.d("Applying workaround.");
        workaroundDevices.add(device.getAddress());
        // The second byte packs the short span in the high nibble and the long span in the low
        // nibble: TenSeconds (1) with OneHour (5) gives 0x15. -11 is 0xF5, -10 is 0xF6 carrying
        // value, and -9 is 0xF7, written with 1 and then 0.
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

    // The same sequence with the requested long span: ThirtySeconds (2) with FiveHours (9) gives
    // 0x29, ending with 0xF7 set to 1.
    requests.add(sendCommand(new byte[] {
            -11, (byte) ((shortTimeSpan.getValue() << 4) | (longTimeSpan.getValue() & 0x0F))
    }));
    requests.add(sendCommand(new byte[] {
         -10, value
    }));
    requests.add(sendCommand(new byte[] {
          -9, 1
    }));

    // concat subscribes each write only after the previous one succeeds, which keeps the order
    // above; the first failure stops the rest.
    return Single.concat(requests)
            .ignoreElements()
          .compose(connectionTransformer());
  }

  @Override
  public Completable setZoneInverted(ViviDevice device, Zone zone, byte value, boolean enabled) {
    endAllPatterns();

    int fixedValue = value;
    if (enabled) {
      // Maps v to 256 - v: 10 becomes 246, sent as byte -10 (0xF6), and 0 becomes 256, which the
      // cast turns into 0.
      fixedValue = 128 - value + 128;
    }
    return sendCommand(new byte[] {(byte) (0xF0 + zone.code()), (byte) fixedValue})
            .ignoreElement()
            .compose(connectionTransformer());
  }

  @Override
  public Completable playPattern(ViviDevice device, byte pattern) {
    endAllPatterns();

    /* Patterns from 9 on are played step by step from the app */
    if (pattern >= 0x09) {
      Timber.d("About to start a custom vibration pattern!");
      // Both zones are first written 0, zone B only after zone A's response; this runs apart from
      // the step timer below, whose first tick comes at 500 ms.
      patternSubscriptions.add(sendCommand(new byte[] {(byte) (0xF0 + Zone.ZoneA.code()), 0x00})
              .flatMap(bytes -> clearZoneB(bytes))
              .ignoreElement()
              .subscribe(() -> Timber.d("Complete"), throwable -> Timber.e(throwable)) );
      // Writes the next step every 500 ms, so six steps make a 3 s cycle; it runs until
      // endAllPatterns or setZoneVibration clears the set.
      patternSubscriptions.add(Observable
              .interval(500L, TimeUnit.MILLISECONDS)
              .map(tick ->
                      selectPatternStep(pattern, tick))
              .flatMapCompletable(step -> buildStepCommands(step))
              .subscribe(() -> Timber.d("Complete"), throwable -> Timber.e(throwable)));
      // Completes at once, because the writes above run on their own subscriptions.
      return Completable.complete();
    } else {
      // Patterns below 9 go to the device as one 0xF4 write carrying the number plus one: pattern
      // 2 sends 3.
      byte[] bytes = new byte[]{-12, (byte) (pattern+1)};
      return sendCommand(bytes)
              .ignoreElement()
              .compose(connectionTransformer());
    }
  }
}
