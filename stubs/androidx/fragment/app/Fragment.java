// Stand-in for AndroidX Fragment: the framework Fragment, under the names the app calls.
package androidx.fragment.app;

import android.content.Intent;

public class Fragment extends android.app.Fragment {

    /** getString. */
    public final String G(int resId) {
        return getString(resId);
    }

    /** startActivity. */
    public void p1(Intent intent) {
        startActivity(intent);
    }
}
