/*
 * An injector for ConnectingActivity, plus a Factory whose create receives the activity instance
 * and returns the injector that fills it.
 */
package com.prilevio.vivi.di;

import com.prilevio.vivi.activity.ConnectingActivity;

import dagger.android.AndroidInjector;

/**
 * Injects ConnectingActivity.
 * DaggerViviComponent implements it and its Factory, with a new instance for each injection.
 */
public interface ConnectingActivitySubcomponent extends AndroidInjector<ConnectingActivity> {
  interface Factory extends AndroidInjector.Factory<ConnectingActivity> {
  }
}
