// Part of the stand-in for the Bluetooth LE client library and the massager (see c.d.a.b0).
package c.d.a.i0;

/** The link to the peripheral was lost, e.g. because it left range. */
public class DisconnectedException extends RuntimeException {
    public DisconnectedException(String address) {
        super("Lost the link to " + address);
    }
}
