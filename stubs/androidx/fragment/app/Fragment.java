// Stand-in for AndroidX Fragment: the framework Fragment, whose getString and startActivity the app
// calls.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
