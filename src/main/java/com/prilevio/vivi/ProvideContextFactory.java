package com.prilevio.vivi;

import android.content.Context;

/**
 * Supplies the Context, which is always the Vivi application itself.
 */
public final class ProvideContextFactory implements d.b.c_2<Context> {
    private final AppModule module;

    private final f.a.a_2<Vivi> viviProvider;

    public ProvideContextFactory(AppModule module, f.a.a_2<Vivi> viviProvider) {
        this.module = module;
        this.viviProvider = viviProvider;
    }

    @Override
    public Context get() {
        // Vivi is fetched fresh from its provider on each get() and passed through the module.
        return provideContext(module, viviProvider.get());
    }

    public static ProvideContextFactory create(AppModule module, f.a.a_2<Vivi> viviProvider) {
        return new ProvideContextFactory(module, viviProvider);
    }


    /**
     * The static form lets callers use the module without building a factory.
     */
    public static Context provideContext(AppModule instance, Vivi vivi) {
        Context context = instance.provideContext(vivi);
        d.b.f_2.e(context);
        return context;
    }
}
