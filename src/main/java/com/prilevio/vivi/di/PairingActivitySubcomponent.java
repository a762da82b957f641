/*
 * Declares the injector for PairingActivity and a Factory that builds it from the activity it will
 * inject.
 */
package com.prilevio.vivi.di;

import com.prilevio.vivi.activity.PairingActivity;

import dagger.android.AndroidInjector;

/**
 * Injects PairingActivity.
 * DaggerViviComponent implements it and its Factory, with a new instance for each injection.
 */
public interface PairingActivitySubcomponent extends AndroidInjector<PairingActivity> {
  interface Factory extends AndroidInjector.Factory<PairingActivity> {
  }
}
