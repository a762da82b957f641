/*
 * Supplies the device object by passing the Context from contextProvider to
 * AppModule.provideDevice(), which builds a MassageDeviceService.
 */
package com.prilevio.vivi;

import android.content.Context;

import com.prilevio.vivi.device.ViviDeviceOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideDeviceFactory implements Factory<ViviDeviceOperations> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ProvideDeviceFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ViviDeviceOperations get() {
        // No instance is kept here, so every get() builds a new device; whether activities share
        // one depends on the DoubleCheck wrapper in DaggerViviComponent.
        return provideDevice(module, contextProvider.get());
    }


    public static ProvideDeviceFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ProvideDeviceFactory(module, contextProvider);
    }

    public static ViviDeviceOperations provideDevice(AppModule instance, Context context) {
        ViviDeviceOperations device = instance.provideDevice(context);
        // A null from the module becomes a NullPointerException here instead of reaching an
        // inject() call.
        Preconditions.checkNotNullFromProvides(device);
        return device;
    }
}
