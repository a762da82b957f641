/*
 * Finds and connects to one BLE device whose kind is chosen by a subclass, and tracks that
 * connection for the subclass's writes. connect() reads the adapter state on a private single
 * thread, scans with the subclass filter, takes the first result, opens a shared connection to it
 * and emits the subclass's device object. The live connection is held in a BehaviorSubject that
 * subclasses read through getConnectionStateOnce(). A second BehaviorSubject reports whether a
 * connect or a wrapped write is in progress. Clearing the subscriptions set ends the held
 * connection, and the state is then set to empty.
 */
package com.prilevio.vivi.device;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.polidea.rxandroidble2.LogConstants;
import com.polidea.rxandroidble2.LogOptions;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException;
import com.polidea.rxandroidble2.exceptions.BleGattCharacteristicException;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import app.util.Optional;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import timber.log.Timber;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class BleDeviceManager<T> {
  private final RxBleClient bleClient;
  /**
   * Single-thread scheduler on which connect() reads the adapter state and subscribes to the scan.
   */
  private final Scheduler scheduler;
  /**
   * Holds the subscription that keeps each established connection open; clear() disposes it, which
   * lets the shared connection observable end.
   */
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  /**
   * onConnectionDropped, disconnectInternal and the BleGattCharacteristicException branch of
   * onConnectError reset this to the same value it gets here; keep the three in step.
   */
  private final BehaviorSubject<Optional<RxBleConnection>> connectionStates = BehaviorSubject.createDefault(Optional.empty());
  /**
   * True while connect() or a write wrapped by connectionTransformer() runs; starts false and
   * replays its latest value to new observers.
   */
  private final BehaviorSubject<Boolean> connecting = BehaviorSubject.createDefault(false);

  BleDeviceManager(Context context) {
    Timber.d("Creating BT service instance...");
    bleClient = RxBleClient.create(context);
    scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    LogOptions.Builder logOptions = new LogOptions.Builder();
    logOptions.setLogLevel(LogConstants.WARN);
    // updateLogOptions is a static call, so the WARN level applies to the library as a whole, not
    // just this client.
    RxBleClient.updateLogOptions(logOptions.build());
  }

  /**
   * Runs when the Completable from disconnect() is subscribed: disposing the held subscriptions
   * drops the link first, then the empty state makes observeDeviceConnected emit false.
   */
  private void disconnectInternal(CompletableEmitter emitter) {
    subscriptions.clear();
    connectionStates.onNext(Optional.empty());
    emitter.onComplete();
  }

  /**
   * Wraps a subclass write: connecting is true from subscription until the write terminates or is
   * disposed, and errors then go through onConnectError.
   */
  private CompletableSource handleConnection(Completable completable) {
    return completable
          .doOnSubscribe(disposable -> onSubscribeConnecting(disposable))
          .doFinally(() -> onConnectCompleted())
          .onErrorResumeNext(error -> onConnectError(error));
  }

  private void onSubscribeConnecting(Disposable disposable) {
    connecting.onNext(true);
  }

  private void onConnectCompleted() {
    connecting.onNext(false);
  }

  /**
   * BleGattCharacteristicException errors are absorbed: the connection is torn down and
   * Completable.complete() is returned instead of the error. Any other error is passed on
   * unchanged.
   */
  private CompletableSource onConnectError(Throwable error) {
    if (error instanceof BleGattCharacteristicException) {
      Timber.e("Catched a BleGattCharacteristicException: %s", error.getMessage());
      subscriptions.clear();
      connectionStates.onNext(Optional.empty());
      return Completable.complete();
    } else {
      Timber.e("Catched an unknown error.");
      return Completable.error(error);
    }
  }

  private void onConnected(RxBleConnection connection) {
    Timber.d("!!! Connection established !!! (%s)", connection);
    // Optional.ofNullable turns a null connection into the empty state.
    connectionStates.onNext(Optional.ofNullable(connection));
  }

  /**
   * Error handler of the internal connection subscription; the error is neither logged nor passed
   * on, and only the state is emptied.
   */
  private void onConnectionDropped(Throwable error) {
    Timber.d("!!! Connection dropped !!!");
    connectionStates.onNext(Optional.empty());
    subscriptions.clear();
  }

  /* Requests high connection priority for 3 seconds before passing the connection on */
  private Observable<RxBleConnection> connectWithHighPriority(RxBleDevice bleDevice) {
    // toSingleDefault turns the completed priority request back into the same connection; if the
    // request errors, no connection is emitted and the error flows on.
    return bleDevice.establishConnection(false)
          .flatMap(bleConnection -> bleConnection.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH, 3L, TimeUnit.SECONDS)
                  .toSingleDefault(bleConnection)
                  .toObservable());
  }

  /**
   * Only READY starts a scan, using the subclass filter from buildConfig. The four failure states
   * become a BleException with the matching BleErrorType, and any other state maps to
   * Observable.empty().
   */
  private ObservableSource<ScanResult> mapState(RxBleClient.State state) {
    Timber.d("State: %s", state);
    switch (state) {
      case READY: {
        ScanFilter scanFilter = buildConfig();
        ScanSettings.Builder scanSettings = new ScanSettings.Builder();
        scanSettings.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // The scan keeps running until connect() takes its first result, which disposes it.
        return bleClient.scanBleDevices(scanSettings.build(), scanFilter);
      }

      /* BLE not available or disabled */
      case BLUETOOTH_NOT_AVAILABLE: {
        return Observable.error(new BleException(BleErrorType.BluetoothNotSupported));
      }
      case LOCATION_PERMISSION_NOT_GRANTED: {
        return Observable.error(new BleException(BleErrorType.LocationPermissionNotGranted));
      }
      case BLUETOOTH_NOT_ENABLED: {
        return Observable.error(new BleException(BleErrorType.BluetoothNotEnabled));
      }
      case LOCATION_SERVICES_NOT_ENABLED: {
        return Observable.error(new BleException(BleErrorType.LocationServicesNotEnabled));
      }
    }
    return Observable.empty();
  }

  private void onStartConnecting(Disposable disposable) {
    connecting.onNext(true);
  }

  private ObservableSource<T> handleScanResult(ScanResult result) {
    RxBleDevice bleDevice = result.getBleDevice();
    // The device object is built first so that every branch below can return it.
    T device = createDevice(bleDevice.getName(), bleDevice.getMacAddress());
    Timber.d("Device connection state: %s", bleDevice.getConnectionState());
    // A device that is already connected or connecting is returned with no new connection attempt,
    // and connectionStates is left unchanged.
    if (bleDevice.getConnectionState() != RxBleConnection.RxBleConnectionState.CONNECTED
          && bleDevice.getConnectionState() != RxBleConnection.RxBleConnectionState.CONNECTING) {
      // share() lets the internal subscription below and the returned chain use one
      // establishConnection; the internal one remains after connect() stops listening, so the link
      // stays open until subscriptions is cleared.
      Observable<RxBleConnection> observable = connectWithHighPriority(bleDevice).share();
      subscriptions.add(observable.subscribe(
              connection -> onConnected(connection),
              throwable -> onConnectionDropped(throwable)));
      // Maps the connection to the device built above, so connect() receives the device rather
      // than the connection.
      return observable
            .map(new StoredDeviceFunction(device))
            .onErrorResumeNext(error -> {
              // BleAlreadyConnectedException errors still yield the device; every other error ends
              // the chain.
              if (error instanceof BleAlreadyConnectedException) {
                return Observable.just(device);
              }
              return Observable.error((Throwable) error);
            });
    } else {
      return Observable.just(device);
    }
  }

  private void onStopConnecting() {
    connecting.onNext(false);
  }

  protected abstract ScanFilter buildConfig();

  protected abstract T createDevice(String name, String address);

  public Observable<Boolean> observeConnecting() {
    return connecting;
  }

  /**
   * The first take(1) stops the scan after one result, and the second ends the chain after one
   * device so singleOrError sees exactly one item. No device within 15 s gives a TimeoutException.
   * A state that mapState turns into an empty stream makes singleOrError signal
   * NoSuchElementException. connecting is true from subscription until the chain ends.
   */
  public Single<T> connect() {
    return Observable.fromCallable(bleClient::getState)
          .flatMap(state -> mapState(state))
          .subscribeOn(scheduler)
          .doOnSubscribe(disposable -> onStartConnecting(disposable))
          .take(1L)
          .flatMap(result -> handleScanResult(result))
          .timeout(15L, TimeUnit.SECONDS)
          .doFinally(() -> onStopConnecting())
          .take(1L)
          .doOnNext(bleDevice -> Timber.d("device: %s", bleDevice))
          .singleOrError();
  }

  public Completable disconnect(T device) {
    // The device argument is not read; the one held connection is dropped, and this happens on
    // subscription, not on this call.
    return Completable.create(emitter -> disconnectInternal(emitter));
  }

  /**
   * For internal use only.
   */
  Single<Optional<RxBleConnection>> getConnectionStateOnce() {
    // Single.just takes the value when this method is called, not when the Single is subscribed,
    // so callers get the connection present at call time.
    return Single.just(connectionStates.getValue());
  }

  public Observable<Boolean> observeDeviceConnected(T device) {
    // BehaviorSubject replays the latest state, so a new observer gets the current value at once;
    // the device argument is not used in the mapping.
    return connectionStates
          .map(connection -> connection.isPresent());
  }

  CompletableTransformer connectionTransformer() {
    // Subclasses compose their write Completables with this so that the connecting flag and the
    // error handling are shared.
    return completable -> handleConnection(completable);
  }

  /**
   * Carries the failure kind in getError(); no message text is set.
   */
  public static class BleException extends Exception {
    private final BleErrorType error;

    BleException(BleErrorType error) {
      this.error = error;
    }

    public BleErrorType getError() {
      return error;
    }
  }

  public enum BleErrorType {
    BluetoothNotSupported,
    LocationPermissionNotGranted,
    BluetoothNotEnabled,
    LocationServicesNotEnabled,
    CommunicationError,
    UnknownError
  }
}
