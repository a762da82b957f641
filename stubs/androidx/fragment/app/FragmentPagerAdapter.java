// Stand-in for AndroidX FragmentPagerAdapter: each page is a fragment in the pager, attached while
// shown and detached (kept) after; the changes are committed at once.
package androidx.fragment.app;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final android.app.FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm.fragmentManager;
    }

    public abstract Fragment getItem(int position);

    /** The pager needs an id: the fragment is placed in it by that id. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((android.app.Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // This uses commitNow, where AndroidX uses commitNowAllowingStateLoss, so a commit
            // after the activity saved its state throws here.
            transaction.commitNow();
            transaction = null;
        }
    }
}
