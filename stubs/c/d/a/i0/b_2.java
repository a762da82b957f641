// Part of the stand-in for the Bluetooth LE client library and the massager (see c.d.a.b0).
package c.d.a.i0;

/** A connect while a connection to the peripheral is already open. */
public class b_2 extends RuntimeException {
    public b_2(String address) {
        super("Already connected to " + address);
    }
}
