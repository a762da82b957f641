// Stand-in for AndroidX PagerAdapter: the pages that a ViewPager shows one at a time.
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    /** Puts the page at position into the container and returns what stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Takes the page out of the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** Called when the pages in the container have been changed. */
    public void finishUpdate(ViewGroup container) {
    }
}
