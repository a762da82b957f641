// Part of the stand-in for the Bluetooth LE client library and the massager (see b0): a peripheral.
package c.d.a;

import c.d.a.i0.DisconnectedException;
import c.d.a.i0.b_2;
import c.d.a.i0.h_2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class f0 {
    /** The massager's one characteristic, which takes the commands. */
    static final UUID COMMAND_CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");

    /** One peripheral per address, so its state and commands outlast a scan. */
    private static final Map<String, f0> PERIPHERALS = new ConcurrentHashMap<>();

    private final String address;
    private final List<byte[]> written = Collections.synchronizedList(new ArrayList<>());
    private volatile String name;
    private ObservableEmitter<e0> link;
    private e0 connection;

    private f0(String address) {
        this.address = address;
    }

    static f0 of(String name, String address) {
        f0 peripheral = PERIPHERALS.computeIfAbsent(address, f0::new);
        peripheral.name = name;
        return peripheral;
    }

    static Collection<f0> all() {
        return PERIPHERALS.values();
    }

    /** Copies of the commands that reached the massager at this address, oldest first. */
    public static List<byte[]> written(String address) {
        List<byte[]> copies = new ArrayList<>();
        f0 peripheral = PERIPHERALS.get(address);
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
        f0 peripheral = PERIPHERALS.get(address);
        if (peripheral != null) {
            peripheral.written.clear();
        }
    }

    public String d() {
        return name;
    }

    public String a() {
        return address;
    }

    /** Connected while a connection is open. */
    public synchronized e0.a_2 c() {
        return connection != null ? e0.a_2.CONNECTED : e0.a_2.DISCONNECTED;
    }

    /**
     * Connects: emits the connection and stays open; disposing it disconnects. Fails with b_2 while
     * another connection is open.
     */
    public Observable<e0> b(boolean autoConnect) {
        return Observable.create(emitter -> {
            e0 opened;
            synchronized (this) {
                if (link != null) {
                    emitter.onError(new b_2(address));
                    return;
                }
                link = emitter;
                connection = opened = new e0(this);
            }
            emitter.setCancellable(() -> close(emitter));
            emitter.onNext(opened);
        });
    }

    /** Ends the open connection with an error, as a lost link does. */
    void lost() {
        ObservableEmitter<e0> lostLink;
        synchronized (this) {
            lostLink = link;
        }
        if (lostLink != null) {
            close(lostLink);
            lostLink.tryOnError(new DisconnectedException(address));
        }
    }

    private synchronized void close(ObservableEmitter<e0> emitter) {
        if (link == emitter) {
            link = null;
            connection = null;
        }
    }

    /** Writes a command through the given connection and gives back the bytes written. */
    byte[] write(e0 through, UUID characteristic, byte[] bytes) {
        synchronized (this) {
            if (connection != through) {
                throw new DisconnectedException(address);
            }
        }
        if (!COMMAND_CHARACTERISTIC.equals(characteristic)) {
            throw new h_2(characteristic);
        }
        written.add(bytes.clone());
        return bytes;
    }
}
