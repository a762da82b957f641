// Part of the stand-in for the Bluetooth LE client library and the massager (see c.d.a.b0).
package c.d.a.i0;

import java.util.UUID;

/** A write to a characteristic that failed, here because the device lacks it. */
public class h_2 extends RuntimeException {
    public h_2(UUID characteristic) {
        super("No characteristic " + characteristic + " on the device");
    }
}
