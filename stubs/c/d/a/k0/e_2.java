// Part of the stand-in for the Bluetooth LE client library and the massager (see c.d.a.b0): a scan result.
package c.d.a.k0;

import c.d.a.f0;

public class e_2 {
    private final f0 device;

    public e_2(f0 device) {
        this.device = device;
    }

    /** The peripheral found. */
    public f0 a() {
        return device;
    }
}
