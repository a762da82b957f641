package com.prilevio.vivi.device;

import android.content.Context;

import c.d.a.b0;
import c.d.a.e0;
import c.d.a.f0;
import c.d.a.i0.h_2;
import c.d.a.k0.f_2;
import c.d.a.y;

import e.b.e_2;
import e.b.m;
import e.b.p;
import e.b.s;
import e.b.t;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class BleDeviceManager<T> {
  private final b0 bleClient;
  private final s scheduler;
  private final e.b.a0.b_2 subscriptions = new e.b.a0.b_2();
  /**
   * onConnectionDropped, disconnectInternal and the h_2 branch of onConnectError reset this to the
   * same value it gets here; keep the three in step.
   */
  private final e.b.i0.a_2<c.a.a.b_2<e0>> connectionStates = e.b.i0.a_2.W0(c.a.a.b_2.a());
  private final e.b.i0.a_2<Boolean> connecting = e.b.i0.a_2.W0(false);

  BleDeviceManager(Context context) {
    i.a.a_2.a("Creating BT service instance...");
    bleClient = b0.a(context);
    // Backed by one thread, so work moved onto this scheduler runs one item at a time.
    scheduler = e.b.h0.a_2.b(Executors.newSingleThreadExecutor());
    y.b_2 bleConfig = new y.b_2();
    bleConfig.b(5);
    b0.d(bleConfig.a());
  }

  private void disconnectInternal(e.b.b_2 emitter) {
    subscriptions.e();
    connectionStates.e(c.a.a.b_2.a());
    emitter.b();
  }

  private e_2 handleConnection(e.b.a_2 completable) {
    return completable
          .p(disposable -> onSubscribeConnecting(disposable))
          .q(() -> onConnectCompleted())
          .u(error -> onConnectError(error));
  }

  private void onSubscribeConnecting(e.b.a0.c_2 disposable) {
    connecting.e(true);
  }

  private void onConnectCompleted() {
    connecting.e(false);
  }

  /**
   * h_2 errors are absorbed: the connection is torn down and e.b.a_2.i() is returned instead of
   * the error. Any other error is passed on unchanged.
   */
  private e_2 onConnectError(Throwable error) {
    if (error instanceof h_2) {
      i.a.a_2.b("Catched a BleGattCharacteristicException: %s", error.getMessage());
      subscriptions.e();
      connectionStates.e(c.a.a.b_2.a());
      return e.b.a_2.i();
    } else {
      i.a.a_2.b("Catched an unknown error.");
      return e.b.a_2.r(error);
    }
  }

  private void onConnected(e0 device) {
    i.a.a_2.a("!!! Connection established !!! (%s)", device);
    connectionStates.e(c.a.a.b_2.e(device));
  }

  private void onConnectionDropped(Throwable error) {
    i.a.a_2.a("!!! Connection dropped !!!");
    connectionStates.e(c.a.a.b_2.a());
    subscriptions.e();
  }

  /* Requests connection priority 1 for 3 seconds before passing the connection on */
  private m<e0> connectWithRetry(f0 connection) {
    return connection.b(false)
          .T(bleConnection -> bleConnection.a(1, 3L, TimeUnit.SECONDS)
                  .B(bleConnection)
                  .Q());
  }

  /**
   * Only READY starts a scan, using the subclass filter from buildConfig. The four failure states
   * become a BleException with the matching BleErrorType, and any other state maps to m.N().
   */
  private p<c.d.a.k0.e_2> mapState(b0.a_2 state) {
    i.a.a_2.a("State: %s", state);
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
        return m.O(new BleException(BleErrorType.BluetoothNotSupported));
      }
      case LOCATION_PERMISSION_NOT_GRANTED: {
        return m.O(new BleException(BleErrorType.LocationPermissionNotGranted));
      }
      case BLUETOOTH_NOT_ENABLED: {
        return m.O(new BleException(BleErrorType.BluetoothNotEnabled));
      }
      case LOCATION_SERVICES_NOT_ENABLED: {
        return m.O(new BleException(BleErrorType.LocationServicesNotEnabled));
      }
    }
    return m.N();
  }

  private void onStartConnecting(e.b.a0.c_2 disposable) {
    connecting.e(true);
  }

  private p<T> handleScanResult(c.d.a.k0.e_2 result) {
    f0 connection = result.a();
    // createDevice runs for every result, even when no new connection is made.
    T device = createDevice(connection.d(), connection.a());
    i.a.a_2.a("Device connection state: %s", connection.c());
    // A link that is already connected or connecting is reused, and the device is returned without
    // a second connect.
    if (connection.c() != e0.a_2.CONNECTED
          && connection.c() != e0.a_2.CONNECTING) {
      m<e0> observable = connectWithRetry(connection).w0();
      // The tracking subscription is kept in subscriptions so that disconnect and the error paths
      // can end it.
      subscriptions.c(observable.B0(
              connectedBleDevice -> onConnected(connectedBleDevice),
              throwable -> onConnectionDropped(throwable)));
      return observable
            .i0(new StoredDeviceFunction(device))
            .p0(error -> {
              // c.d.a.i0.b_2 errors still yield the device; every other error ends the chain.
              if (error instanceof c.d.a.i0.b_2) {
                return m.h0(device);
              }
              return m.O((Throwable) error);
            });
    } else {
      return m.h0(device);
    }
  }

  private void onStopConnecting() {
    connecting.e(false);
  }

  protected abstract c.d.a.k0.c_2 buildConfig();

  protected abstract T createDevice(String name, String address);

  public m<Boolean> observeConnecting() {
    return connecting;
  }

  /**
   * onStartConnecting and onStopConnecting bracket the attempt, so observeConnecting reports true
   * while it runs.
   */
  public t<T> connect() {
    return m.h0(bleClient.b())
          .T(state -> mapState(state))
          .E0(scheduler)
          .J(disposable -> onStartConnecting(disposable))
          .I0(1L)
          .T(result -> handleScanResult(result))
          .M0(15L, TimeUnit.SECONDS)
          .F(() -> onStopConnecting())
          .I0(1L)
          .I(bleDevice -> i.a.a_2.a("device: %s", bleDevice))
          .x0();
  }

  /**
   * device is not read; this clears the single shared connection of this instance.
   */
  public e.b.a_2 disconnect(T device) {
    return e.b.a_2.k(emitter -> disconnectInternal(emitter));
  }

  /**
   * For internal use only.
   */
  t<c.a.a.b_2<e0>> getConnectionStateOnce() {
    return t.A(connectionStates.X0());
  }

  /**
   * device is not read; every caller sees the one shared connection state.
   */
  public m<Boolean> observeDeviceConnected(T device) {
    return connectionStates
          .i0(connection -> connection.c());
  }

  /**
   * Wraps each command with onSubscribeConnecting, onConnectCompleted and onConnectError through
   * handleConnection.
   */
  e.b.f_2 connectionTransformer() {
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
