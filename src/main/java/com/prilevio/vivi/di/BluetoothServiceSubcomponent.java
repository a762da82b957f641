/*
 * Pairs an injector for BluetoothService with a Factory whose create takes the service instance
 * and returns the injector for it.
 */
package com.prilevio.vivi.di;

import com.prilevio.vivi.service.BluetoothService;

import dagger.android.AndroidInjector;

/**
 * Injects BluetoothService.
 * DaggerViviComponent implements it and its Factory, with a new instance for each injection.
 */
public interface BluetoothServiceSubcomponent extends AndroidInjector<BluetoothService> {
  interface Factory extends AndroidInjector.Factory<BluetoothService> {
  }
}
