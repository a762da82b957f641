/*
 * Supplies the two bindings: the Vivi application serves as the Context, and each call builds a
 * new MassageDeviceService from that Context.
 */
package com.prilevio.vivi;

import android.content.Context;

import com.prilevio.vivi.device.MassageDeviceService;
import com.prilevio.vivi.device.ViviDeviceOperations;

public class AppModule {

   Context provideContext(Vivi app) {
        return app;
    }

    ViviDeviceOperations provideDevice(Context context) {
        return new MassageDeviceService(context);
    }

}
