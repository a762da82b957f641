/*
 * The injector for PresetVibrationsActivity, with a Factory whose create takes that activity and
 * returns the injector used on it.
 */
package com.prilevio.vivi.di;

import com.prilevio.vivi.activity.PresetVibrationsActivity;

import dagger.android.AndroidInjector;

/**
 * Injects PresetVibrationsActivity.
 * DaggerViviComponent implements it and its Factory, with a new instance for each injection.
 */
public interface PresetVibrationsActivitySubcomponent
    extends AndroidInjector<PresetVibrationsActivity> {
  interface Factory extends AndroidInjector.Factory<PresetVibrationsActivity> {
  }
}
