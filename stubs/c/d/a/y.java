// Part of the stand-in for the Bluetooth LE client library and the massager (see b0): log options.
package c.d.a;

public class y {
    private final int logLevel;

    private y(int logLevel) {
        this.logLevel = logLevel;
    }

    /** The log level, as in android.util.Log. */
    public int logLevel() {
        return logLevel;
    }

    /** Builds log options. */
    public static class b_2 {
        private int logLevel = Integer.MAX_VALUE;

        /** Sets the log level. */
        public b_2 b(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public y a() {
            return new y(logLevel);
        }
    }
}
