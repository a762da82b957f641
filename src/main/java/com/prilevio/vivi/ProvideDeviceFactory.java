package com.prilevio.vivi;

import android.content.Context;

import com.prilevio.vivi.device.ViviDeviceOperations;

/**
 * Builds the device from whatever Context the context provider yields at the time get() is called.
 */
public final class ProvideDeviceFactory implements d.b.c_2<ViviDeviceOperations> {
    private final AppModule module;
    private final f.a.a_2<Context> contextProvider;

    public ProvideDeviceFactory(AppModule module, f.a.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ViviDeviceOperations get() {
        // The same AppModule instance is used that was given to create().
        return provideDevice(module, contextProvider.get());
    }


    public static ProvideDeviceFactory create(AppModule module, f.a.a_2<Context> contextProvider) {
        return new ProvideDeviceFactory(module, contextProvider);
    }

    /**
     * The context passed in is used as is. The module always returns a new MassageDeviceService.
     */
    public static ViviDeviceOperations provideDevice(AppModule instance, Context context) {
        ViviDeviceOperations d = instance.provideDevice(context);
        d.b.f_2.e(d);
        return d;
    }
}
