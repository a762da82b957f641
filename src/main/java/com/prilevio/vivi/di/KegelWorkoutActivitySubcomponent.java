/*
 * KegelWorkoutActivity's injector type, with a nested Factory that creates one for a given
 * activity instance before inject is called.
 */
package com.prilevio.vivi.di;

import com.prilevio.vivi.activity.KegelWorkoutActivity;

import dagger.android.AndroidInjector;

/**
 * Injects KegelWorkoutActivity.
 * DaggerViviComponent implements it and its Factory, with a new instance for each injection.
 */
public interface KegelWorkoutActivitySubcomponent extends AndroidInjector<KegelWorkoutActivity> {
  interface Factory extends AndroidInjector.Factory<KegelWorkoutActivity> {
  }
}
