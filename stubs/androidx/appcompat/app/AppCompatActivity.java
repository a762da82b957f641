// Stand-in for AndroidX AppCompatActivity: a framework Activity whose support action bar is the
// framework action bar on the given Toolbar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /** Needs a theme without an action bar of its own, as for the framework's setActionBar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the activity has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        // Each call gives a new wrapper, where AndroidX returns the same ActionBar each time.
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    /** The fragment manager, over the activity's framework one. */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
