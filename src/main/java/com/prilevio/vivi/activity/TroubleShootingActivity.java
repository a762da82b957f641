/*
 * Shows troubleshooting pages in a ViewPager fed by TroubleShootingPagerAdapter. Its next button
 * moves forward one page at a time and closes the screen once the last page the button advances
 * from has been passed.
 */
package com.prilevio.vivi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.prilevio.vivi.adapters.TroubleShootingPagerAdapter;
import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.OnboardingBaseBinding;

public class TroubleShootingActivity extends AppCompatActivity {

    private TroubleShootingPagerAdapter pagerAdapter;

    private OnboardingBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_trouble_shooting);
        setSupportActionBar(binding.toolbar);

        pagerAdapter = new TroubleShootingPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        binding.nextButton.setOnClickListener(this::onNextClicked);
    }

    private void onNextClicked(View v) {
        // Pages 0 and 1 move to the next page with a smooth scroll; from index 2 onward, next
        // finishes the activity.
        if (binding.viewPager.getCurrentItem() < 2) {
            int nextItem = binding.viewPager.getCurrentItem() + 1;
            binding.viewPager.setCurrentItem(nextItem, true);
        } else {
            finish();
        }
    }

}
