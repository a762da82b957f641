// Part of the stand-in for the Bluetooth LE client library and the massager (see c.d.a.b0): scan settings.
package c.d.a.k0;

public class f_2 {
    private final int scanMode;

    private f_2(int scanMode) {
        this.scanMode = scanMode;
    }

    /** The scan mode; with no radio it changes nothing. */
    public int scanMode() {
        return scanMode;
    }

    /** Builds scan settings. */
    public static class b_2 {
        private int scanMode;

        /** Sets the scan mode. */
        public b_2 b(int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public f_2 a() {
            return new f_2(scanMode);
        }
    }
}
