// Stand-in for AndroidX ViewPager: shows one page of its adapter at a time, without swiping or
// animation.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private int currentItem;
    private Object page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the adapter's first page. */
    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && page != null) {
            this.adapter.destroyItem(this, currentItem, page);
            this.adapter.finishUpdate(this);
        }
        this.adapter = adapter;
        page = null;
        currentItem = 0;
        if (adapter.getCount() > 0) {
            showPage(0);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the page at item, if there is one; smoothScroll has no effect. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        // An item out of range is ignored, where AndroidX clamps it to the first or last page.
        if (item != currentItem && item >= 0 && item < adapter.getCount()) {
            showPage(item);
        }
    }

    private void showPage(int item) {
        if (page != null) {
            adapter.destroyItem(this, currentItem, page);
        }
        currentItem = item;
        // Only the shown page exists; AndroidX also keeps the neighbouring pages.
        page = adapter.instantiateItem(this, item);
        adapter.finishUpdate(this);
    }
}
