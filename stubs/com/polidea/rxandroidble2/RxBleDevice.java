// Part of the stand-in for the Bluetooth LE client library and the massager
// (see RxBleClient): a peripheral.
package com.polidea.rxandroidble2;

import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble2.exceptions.BleGattCharacteristicException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RxBleDevice {
    /** The massager's one characteristic, which takes the commands. */
    static final UUID COMMAND_CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");

    /** One peripheral per address, so its state and commands outlast a scan. */
    private static final Map<String, RxBleDevice> PERIPHERALS = new ConcurrentHashMap<>();

    private final String address;
    private final List<byte[]> written = Collections.synchronizedList(new ArrayList<>());
    private volatile String name;
    private ObservableEmitter<RxBleConnection> link;
    private RxBleConnection connection;

    private RxBleDevice(String address) {
        this.address = address;
    }

    static RxBleDevice of(String name, String address) {
        RxBleDevice peripheral = PERIPHERALS.computeIfAbsent(address, RxBleDevice::new);
        peripheral.name = name;
        return peripheral;
    }

    static Collection<RxBleDevice> all() {
        return PERIPHERALS.values();
    }

    /** Copies of the commands that reached the massager at this address, oldest first. */
    public static List<byte[]> written(String address) {
        List<byte[]> copies = new ArrayList<>();
        RxBleDevice peripheral = PERIPHERALS.get(address);
        if (peripheral != null) {
            synchronized (peripheral.written) {
                for (byte[] command : peripheral.written) {
                    copies.add(command.clone());
                }
            }
        }
        return copies;
    }

    /** Forgets the commands that reached the massager at this address. */
    public static void clearWritten(String address) {
        RxBleDevice peripheral = PERIPHERALS.get(address);
        if (peripheral != null) {
            peripheral.written.clear();
        }
    }

    public String getName() {
        return name;
    }

    public String getMacAddress() {
        return address;
    }

    /** Connected while a connection is open. */
    public synchronized RxBleConnection.RxBleConnectionState getConnectionState() {
        // Only CONNECTED or DISCONNECTED come back here; the library also reports CONNECTING and
        // DISCONNECTING during transitions.
        return connection != null ? RxBleConnection.RxBleConnectionState.CONNECTED : RxBleConnection.RxBleConnectionState.DISCONNECTED;
    }

    /**
     * Connects: emits the connection and stays open; disposing it disconnects. Fails with
     * BleAlreadyConnectedException while another connection is open.
     */
    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        // autoConnect is ignored and the connection opens at once, while the library's connect
        // takes time and, with autoConnect, waits for the device to appear.
        return Observable.create(emitter -> {
            RxBleConnection opened;
            synchronized (this) {
                if (link != null) {
                    emitter.onError(new BleAlreadyConnectedException(address));
                    return;
                }
                link = emitter;
                connection = opened = new RxBleConnection(this);
            }
            emitter.setCancellable(() -> close(emitter));
            emitter.onNext(opened);
        });
    }

    /** Ends the open connection with an error, as a lost link does. */
    void lost() {
        ObservableEmitter<RxBleConnection> lostLink;
        synchronized (this) {
            lostLink = link;
        }
        if (lostLink != null) {
            close(lostLink);
            lostLink.tryOnError(new BleDisconnectedException(address));
        }
    }

    private synchronized void close(ObservableEmitter<RxBleConnection> emitter) {
        if (link == emitter) {
            link = null;
            connection = null;
        }
    }

    /** Writes a command through the given connection and gives back the bytes written. */
    byte[] write(RxBleConnection through, UUID characteristic, byte[] bytes) {
        synchronized (this) {
            if (connection != through) {
                throw new BleDisconnectedException(address);
            }
        }
        if (!COMMAND_CHARACTERISTIC.equals(characteristic)) {
            throw new BleGattCharacteristicException(characteristic);
        }
        written.add(bytes.clone());
        return bytes;
    }
}
