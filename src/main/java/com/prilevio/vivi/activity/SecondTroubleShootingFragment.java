/*
 * Inflates the second troubleshooting page without attaching it, because the fragment manager adds
 * the returned view to the container itself.
 */
package com.prilevio.vivi.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prilevio.vivi.android.R;

public class SecondTroubleShootingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trouble_shooting_second, container, false);
    }

}
