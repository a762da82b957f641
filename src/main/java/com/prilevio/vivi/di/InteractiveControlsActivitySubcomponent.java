/*
 * An injector for InteractiveControlsActivity and its Factory; dagger.android calls the Factory's
 * create with the activity, then inject on the result.
 */
package com.prilevio.vivi.di;

import com.prilevio.vivi.activity.InteractiveControlsActivity;

import dagger.android.AndroidInjector;

/**
 * Injects InteractiveControlsActivity.
 * DaggerViviComponent implements it and its Factory, with a new instance for each injection.
 */
public interface InteractiveControlsActivitySubcomponent
    extends AndroidInjector<InteractiveControlsActivity> {
  interface Factory extends AndroidInjector.Factory<InteractiveControlsActivity> {
  }
}
