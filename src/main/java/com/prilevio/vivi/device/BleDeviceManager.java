package com.prilevio.vivi.device;

import android.content.Context;

import c.d.a.b0;
import c.d.a.e0;
import c.d.a.f0;
import c.d.a.i0.h_2;
import c.d.a.k0.f_2;
import c.d.a.y;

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
  private final b0 bleClient;
  private final Scheduler scheduler;
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  /**
   * onConnectionDropped, disconnectInternal and the h_2 branch of onConnectError reset this to the
   * same value it gets here; keep the three in step.
   */
  private final BehaviorSubject<Optional<e0>> connectionStates = BehaviorSubject.createDefault(Optional.empty());
  private final BehaviorSubject<Boolean> connecting = BehaviorSubject.createDefault(false);

  BleDeviceManager(Context context) {
    Timber.d("Creating BT service instance...");
    bleClient = b0.a(context);
    // Backed by one thread, so work moved onto this scheduler runs one item at a time.
    scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    y.b_2 bleConfig = new y.b_2();
    bleConfig.b(5);
    b0.d(bleConfig.a());
  }

  private void disconnectInternal(CompletableEmitter emitter) {
    subscriptions.clear();
    connectionStates.onNext(Optional.empty());
    emitter.onComplete();
  }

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
   * h_2 errors are absorbed: the connection is torn down and e.b.a_2.i() is returned instead of
   * the error. Any other error is passed on unchanged.
   */
  private CompletableSource onConnectError(Throwable error) {
    if (error instanceof h_2) {
      Timber.e("Catched a BleGattCharacteristicException: %s", error.getMessage());
      subscriptions.clear();
      connectionStates.onNext(Optional.empty());
      return Completable.complete();
    } else {
      Timber.e("Catched an unknown error.");
      return Completable.error(error);
    }
  }

  private void onConnected(e0 device) {
    Timber.d("!!! Connection established !!! (%s)", device);
    connectionStates.onNext(Optional.ofNullable(device));
  }

  private void onConnectionDropped(Throwable error) {
    Timber.d("!!! Connection dropped !!!");
    connectionStates.onNext(Optional.empty());
    subscriptions.clear();
  }

  /* Requests connection priority 1 for 3 seconds before passing the connection on */
  private Observable<e0> connectWithRetry(f0 connection) {
    return connection.b(false)
          .flatMap(bleConnection -> bleConnection.a(1, 3L, TimeUnit.SECONDS)
                  .toSingleDefault(bleConnection)
                  .toObservable());
  }

  /**
   * Only READY starts a scan, using the subclass filter from buildConfig. The four failure states
   * become a BleException with the matching BleErrorType, and any other state maps to m.N().
   */
  private ObservableSource<c.d.a.k0.e_2> mapState(b0.a_2 state) {
    Timber.d("State: %s", state);
    switch (state) {
      case READY: {
        c.d.a.k0.c_2 config = buildConfig();
        f_2.b_2 scanSettings = new f_2.b_2();
        scanSettings.b(2);
        f_2 scanDetails = scanSettings.a();
        return bleClient.c(scanDetails, config);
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

  private ObservableSource<T> handleScanResult(c.d.a.k0.e_2 result) {
    f0 connection = result.a();
    // createDevice runs for every result, even when no new connection is made.
    T device = createDevice(connection.d(), connection.a());
    Timber.d("Device connection state: %s", connection.c());
    // A link that is already connected or connecting is reused, and the device is returned without
    // a second connect.
    if (connection.c() != e0.a_2.CONNECTED
          && connection.c() != e0.a_2.CONNECTING) {
      Observable<e0> observable = connectWithRetry(connection).share();
      // The tracking subscription is kept in subscriptions so that disconnect and the error paths
      // can end it.
      subscriptions.add(observable.subscribe(
              connectedBleDevice -> onConnected(connectedBleDevice),
              throwable -> onConnectionDropped(throwable)));
      return observable
            .map(new StoredDeviceFunction(device))
            .onErrorResumeNext(error -> {
              // c.d.a.i0.b_2 errors still yield the device; every other error ends the chain.
              if (error instanceof c.d.a.i0.b_2) {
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

  protected abstract c.d.a.k0.c_2 buildConfig();

  protected abstract T createDevice(String name, String address);

  public Observable<Boolean> observeConnecting() {
    return connecting;
  }

  /**
   * onStartConnecting and onStopConnecting bracket the attempt, so observeConnecting reports true
   * while it runs.
   */
  public Single<T> connect() {
    return Observable.fromCallable(bleClient::b)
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

  /**
   * device is not read; this clears the single shared connection of this instance.
   */
  public Completable disconnect(T device) {
    return Completable.create(emitter -> disconnectInternal(emitter));
  }

  /**
   * For internal use only.
   */
  Single<Optional<e0>> getConnectionStateOnce() {
    return Single.just(connectionStates.getValue());
  }

  /**
   * device is not read; every caller sees the one shared connection state.
   */
  public Observable<Boolean> observeDeviceConnected(T device) {
    return connectionStates
          .map(connection -> connection.isPresent());
  }

  /**
   * Wraps each command with onSubscribeConnecting, onConnectCompleted and onConnectError through
   * handleConnection.
   */
  CompletableTransformer connectionTransformer() {
    return completable -> handleConnection(completable);
  }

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
