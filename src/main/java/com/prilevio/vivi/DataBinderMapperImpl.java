/*
 * Turns a layout resource id and an inflated root view into the generated binding for that layout.
 * getDataBinder() first translates the resource id through layoutIds into a local number. It then
 * checks the root view's tag against the one string that layout's binding expects and builds that
 * binding. Layouts this mapper does not know yield null, and collectDependencies() names two
 * further mappers for those. The array overload builds nothing and only shares the tag check.
 */
package com.prilevio.vivi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.FrequencyDurationBindingImpl;
import com.prilevio.vivi.binding.ZoneSettingsBindingImpl;
import com.prilevio.vivi.binding.KegelControlsBinding;
import com.prilevio.vivi.binding.ListScreenBinding;
import com.prilevio.vivi.binding.ConnectionErrorBinding;
import com.prilevio.vivi.binding.PairingBinding;
import com.prilevio.vivi.binding.VibrationListBinding;
import com.prilevio.vivi.binding.OnboardingBinding;
import com.prilevio.vivi.binding.TroubleshootBinding;
import com.prilevio.vivi.binding.TroubleshootShortBinding;
import com.prilevio.vivi.binding.ContactBinding;
import com.prilevio.vivi.binding.LogoConnectingBindingImpl;
import com.prilevio.vivi.binding.TroubleConnectingBindingImpl;
import com.prilevio.vivi.binding.MainBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resources to their generated bindings. Each layout is given a private
 * number from 1 to 14, and the switch in getDataBinder() turns that number into a binding class.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    /**
     * The capacity of 14 matches the number of entries below. A new layout needs both a put here
     * with the next free number and a matching case in getDataBinder(). A put with no case falls
     * through the switch and returns null.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(14);
    static {
        // Resource ids are not contiguous, so each is mapped to a small number; 0 is left unused
        // because SparseIntArray.get() returns 0 for a missing key.
        layoutIds.put(R.layout.activity_connecting, 1);
        layoutIds.put(R.layout.activity_disconnected, 2);
        layoutIds.put(R.layout.activity_home_base, 3);
        layoutIds.put(R.layout.activity_interactive_controls, 4);
        layoutIds.put(R.layout.activity_kegel_workout, 5);
        layoutIds.put(R.layout.activity_kegel_workout_frequency_duration, 6);
        layoutIds.put(R.layout.activity_no_connection, 7);
        layoutIds.put(R.layout.activity_pairing, 8);
        layoutIds.put(R.layout.activity_preset_vibrations, 9);
        layoutIds.put(R.layout.activity_trouble_shooting, 10);
        layoutIds.put(R.layout.fragment_trouble_shooting_first, 11);
        layoutIds.put(R.layout.fragment_trouble_shooting_second, 12);
        layoutIds.put(R.layout.fragment_trouble_shooting_third, 13);
        layoutIds.put(R.layout.list_item_frequency_duration, 14);
    }
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.prilevio.vivi.device.DataBinderMapperImpl());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For an unknown id get() yields 0, which the test below treats as not handled here. For
        // example, R.layout.activity_pairing gives 8, while any id never put gives 0 and skips
        // straight to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Every registered layout is matched through its root's tag, so a tagless root cannot
            // be matched to a binding and throws instead of returning null.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1: {
                    // Tags have the form layout/<name>_0, and only that exact string is accepted;
                    // a root tagged, for example, layout/activity_connecting_1 throws below rather
                    // than falling to another case.
                    if ("layout/activity_connecting_0".equals(tag)) {
                        return new LogoConnectingBindingImpl(component, view);
                    }
                    // Also thrown when the tag is not a String at all, since equals() is called on
                    // the expected string and returns false for any other type.
                    throw new IllegalArgumentException("The tag for activity_connecting is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_disconnected_0".equals(tag)) {
                        return new TroubleConnectingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_disconnected is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_home_base_0".equals(tag)) {
                        return new MainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_base is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_interactive_controls_0".equals(tag)) {
                        return new ZoneSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_interactive_controls is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_kegel_workout_0".equals(tag)) {
                        return new KegelControlsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_kegel_workout is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_kegel_workout_frequency_duration_0".equals(tag)) {
                        return new ListScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_kegel_workout_frequency_duration is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_no_connection_0".equals(tag)) {
                        return new ConnectionErrorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_no_connection is invalid. Received: " + tag);
                }
                // Traced example: R.layout.activity_pairing maps to 8, the tag must equal
                // layout/activity_pairing_0, and the result is a new PairingBinding over that
                // view.
                case 8: {
                    if ("layout/activity_pairing_0".equals(tag)) {
                        return new PairingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pairing is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/activity_preset_vibrations_0".equals(tag)) {
                        return new VibrationListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preset_vibrations is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/activity_trouble_shooting_0".equals(tag)) {
                        return new OnboardingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_trouble_shooting is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/fragment_trouble_shooting_first_0".equals(tag)) {
                        return new TroubleshootBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trouble_shooting_first is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/fragment_trouble_shooting_second_0".equals(tag)) {
                        return new TroubleshootShortBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trouble_shooting_second is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/fragment_trouble_shooting_third_0".equals(tag)) {
                        return new ContactBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trouble_shooting_third is invalid. Received: " + tag);
                }
                // Case 14 is the last number put in the static block; a number with no case would
                // leave the switch and reach return null.
                case 14: {
                    if ("layout/list_item_frequency_duration_0".equals(tag)) {
                        return new FrequencyDurationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_frequency_duration is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids absent from layoutIds, since every registered number has a case
        // that either returns or throws.
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is touched, so they cause no index
        // error.
        if(views == null || views.length == 0) {
            return null;
        }
        // As in getDataBinder(View), a registered layout whose first view has no tag throws.
        if(layoutIds.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Whether or not the layout is registered, this overload returns null once the tag check
        // passes.
        return null;
    }
}
