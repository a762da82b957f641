// Stand-in for AndroidX AppCompatDelegate: only the switch for vector drawables from resources,
// which the framework loads by itself.
package androidx.appcompat.app;

public class AppCompatDelegate {

    private static boolean compatVectorFromResourcesEnabled;

    /** Keeps the flag. */
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        // The flag is only stored and nothing reads it, unlike AndroidX.
        compatVectorFromResourcesEnabled = enabled;
    }
}
