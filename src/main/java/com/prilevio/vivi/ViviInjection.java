package com.prilevio.vivi;

/**
 * Writes Vivi's package-private injector field from outside the class.
 */
public final class ViviInjection {
  public static void setAndroidInjector(Vivi vivi, d.a.d_2<Object> androidInjector) {
    // This is where androidInjector is assigned. Until then, Vivi.a() returns null.
    vivi.androidInjector = androidInjector;
  }
}
