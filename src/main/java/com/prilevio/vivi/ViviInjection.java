package com.prilevio.vivi;

import dagger.android.DispatchingAndroidInjector;

/**
 * Writes Vivi's package-private injector field from outside the class.
 */
public final class ViviInjection {
  public static void setAndroidInjector(Vivi vivi, DispatchingAndroidInjector<Object> androidInjector) {
    // This is where androidInjector is assigned. Until then, Vivi.androidInjector() returns null.
    vivi.androidInjector = androidInjector;
  }
}
