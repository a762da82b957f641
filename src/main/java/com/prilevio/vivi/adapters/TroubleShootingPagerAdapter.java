/*
 * Feeds a FragmentPagerAdapter: getCount fixes the pages at three, and getItem builds a new
 * fragment for each position it is asked for.
 */
package com.prilevio.vivi.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prilevio.vivi.activity.ContactFragment;
import com.prilevio.vivi.activity.FirstTroubleShootingFragment;
import com.prilevio.vivi.activity.SecondTroubleShootingFragment;

/**
 * The three pages of the trouble-shooting guide: two pages of tips, then the contact page.
 */
public class TroubleShootingPagerAdapter extends FragmentPagerAdapter {

    public TroubleShootingPagerAdapter(FragmentManager fragmentManager) {
        // The base class uses this FragmentManager to add the page fragments.
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FirstTroubleShootingFragment();
            case 1:
                return new SecondTroubleShootingFragment();
            // Any position other than 0 or 1 lands here, which within a count of 3 is position 2
            // only.
            default:
                return new ContactFragment();
        }
    }

    // TroubleShootingActivity closes the screen from page index 2, the last of these three.
    @Override
    public int getCount() {
        return 3;
    }
}
