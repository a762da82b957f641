/*
 * Holds one compile-time int constant, which Java copies into each class that reads it.
 */
package app.res;

public final class DimenRes {

    public static final int resId = 2131165365;
}
