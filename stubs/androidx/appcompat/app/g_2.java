// Stand-in for AndroidX AppCompatDelegate: only the switch for vector drawables from resources,
// which the framework loads by itself.
package androidx.appcompat.app;

public class g_2 {

    private static boolean compatVectorFromResourcesEnabled;

    /** setCompatVectorFromResourcesEnabled: keeps the flag. */
    public static void B(boolean enabled) {
        compatVectorFromResourcesEnabled = enabled;
    }
}
