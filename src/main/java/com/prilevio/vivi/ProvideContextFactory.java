/*
 * Supplies the Context by asking AppModule for it, using the Vivi taken from viviProvider on each
 * get().
 */
package com.prilevio.vivi;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideContextFactory implements Factory<Context> {
    private final AppModule module;

    private final Provider<Vivi> viviProvider;

    public ProvideContextFactory(AppModule module, Provider<Vivi> viviProvider) {
        this.module = module;
        this.viviProvider = viviProvider;
    }

    @Override
    public Context get() {
        return provideContext(module, viviProvider.get());
    }

    public static ProvideContextFactory create(AppModule module, Provider<Vivi> viviProvider) {
        return new ProvideContextFactory(module, viviProvider);
    }


    /**
     * Shared by get() and callable without a factory instance; checkNotNullFromProvides throws a
     * NullPointerException if the module returns null, so callers never receive a null Context.
     */
    public static Context provideContext(AppModule instance, Vivi vivi) {
        Context context = instance.provideContext(vivi);
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }
}
