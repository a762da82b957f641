/*
 * Static null-handling helpers: a check that throws on null, null-safe equality, and a hash code
 * of 0 for null, so two nulls are equal and hash alike.
 */
package app.util;

public final class Objects2 {

    /**
     * Private, as only the static methods are used.
     */
    private Objects2() {
    }

    /**
     * Returns the value, or throws NullPointerException when it is null.
     */
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * Null-safe equality: two nulls are equal, a null never equals a value.
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The value's hash code, or 0 for null.
     */
    public static int hashCode(Object value) {
        return value == null ? 0 : value.hashCode();
    }
}
