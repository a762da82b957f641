// Part of the stand-in for the Bluetooth LE client library and the massager (see c.d.a.b0): a scan filter.
package c.d.a.k0;

public class c_2 {
    private final String name;

    private c_2(String name) {
        this.name = name;
    }

    /** The device name to match, or null for any. */
    public String name() {
        return name;
    }

    /** Builds a scan filter. */
    public static class b_2 {
        private String name;

        /** Sets the device name to match. */
        public b_2 c(String name) {
            this.name = name;
            return this;
        }

        public c_2 a() {
            return new c_2(name);
        }
    }
}
