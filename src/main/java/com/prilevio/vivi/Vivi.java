/*
 * Application class that builds the component in onCreate() and injects itself, so that
 * androidInjector() can hand the dispatcher to the activities and the service that ask for it.
 */
package com.prilevio.vivi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

public class Vivi extends Application implements HasAndroidInjector {
  /**
   * Package-private so that ViviInjection, in the same package, can assign it during inject().
   */
  DispatchingAndroidInjector<Object> androidInjector;

  private void sendStatusBarToggle(boolean enabled) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("enabled", enabled);

    Intent intent = new Intent("com.emmaguy.cleanstatusbar.TOGGLE");
    intent.putExtras(bundle);
    sendBroadcast(intent);

  }

  private static boolean isStatusBarToggleEnabled() {
  return false;
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return androidInjector;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Runs first in onCreate(), which Android calls before creating any activity or service, so
    // androidInjector() is set before they can request injection.
    DaggerViviComponent.builder()
        .vivi(this)
        .build()
        .inject(this);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    // Broadcast a toggle to the clean status bar tool when enabled
    if (isStatusBarToggleEnabled())
    sendStatusBarToggle(true);
  }
}
