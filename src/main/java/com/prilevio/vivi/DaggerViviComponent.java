package com.prilevio.vivi;

import android.content.Context;

import com.prilevio.vivi.activity.BaseActivityDeviceSetter;
import com.prilevio.vivi.activity.ConnectingActivity;
import com.prilevio.vivi.activity.ConnectingActivityDeviceSetter;
import com.prilevio.vivi.activity.InteractiveControlsActivity;
import com.prilevio.vivi.activity.KegelWorkoutActivity;
import com.prilevio.vivi.activity.PairingActivity;
import com.prilevio.vivi.activity.PairingActivityDeviceSetter;
import com.prilevio.vivi.activity.PresetVibrationsActivity;
import com.prilevio.vivi.device.ViviDeviceOperations;
import com.prilevio.vivi.di.BluetoothServiceSubcomponent;
import com.prilevio.vivi.di.ConnectingActivitySubcomponent;
import com.prilevio.vivi.di.InteractiveControlsActivitySubcomponent;
import com.prilevio.vivi.di.KegelWorkoutActivitySubcomponent;
import com.prilevio.vivi.di.PairingActivitySubcomponent;
import com.prilevio.vivi.di.PresetVibrationsActivitySubcomponent;
import com.prilevio.vivi.service.BluetoothService;
import com.prilevio.vivi.service.BluetoothServiceInjector;

import java.util.Collections;
import java.util.Map;

/**
 * Wires the application, its Context, the device and one injector factory per activity or service
 * type. Instances are created only through builder().
 */
public final class DaggerViviComponent implements ViviComponent {
  private f.a.a_2<Vivi> viviProvider;
  private f.a.a_2<Context> contextProvider;
  private f.a.a_2<ViviDeviceOperations> deviceProvider;
  private f.a.a_2<PairingActivitySubcomponent.Factory> pairingInjectorFactory;
  private f.a.a_2<ConnectingActivitySubcomponent.Factory> connectingInjectorFactory;
  private f.a.a_2<InteractiveControlsActivitySubcomponent.Factory> interactiveControlsInjectorFactory;
  private f.a.a_2<PresetVibrationsActivitySubcomponent.Factory> presetVibrationsInjectorFactory;
  private f.a.a_2<KegelWorkoutActivitySubcomponent.Factory> kegelWorkoutInjectorFactory;
  private f.a.a_2<BluetoothServiceSubcomponent.Factory> bluetoothServiceInjectorFactory;

  /**
   * Each component gets its own AppModule, made in the builder's build().
   */
  private DaggerViviComponent(AppModule appModuleParam,
  Vivi viviParam) {

    initialize(appModuleParam, viviParam);

  }



  public static ViviComponentBuilder builder() {
    return new DaggerViviComponentBuilder();
  }

  /**
   * This map is rebuilt on every call, and injectVivi is the only caller.
   */
  private d.a.d_2<Object> getMapOfInjectors() {
    return d.a.e_2.a(getActivityInjectors(), Collections.emptyMap());
  }

  @SuppressWarnings("unchecked")
  private void initialize( final AppModule appModuleParam,final Vivi viviParam) {
    this.viviProvider = d.b.d_2.a(viviParam);
    this.contextProvider = d.b.b_2.a(ProvideContextFactory.create(appModuleParam,viviProvider));
    this.deviceProvider = d.b.b_2.a(ProvideDeviceFactory.create(appModuleParam, contextProvider));
    // Each get() on these providers returns a new factory object. No factory is shared between
    // injections.
    this.pairingInjectorFactory =
        new f.a.a_2<PairingActivitySubcomponent.Factory>() {
          @Override
          public PairingActivitySubcomponent.Factory get() {
            return new PairingActivitySubcomponentFactory();
          }
        };
    this.connectingInjectorFactory =
        new f.a.a_2<ConnectingActivitySubcomponent.Factory>() {
          @Override
          public ConnectingActivitySubcomponent.Factory get() {
            return new ConnectingActivitySubcomponentFactory();
          }
        };
    this.interactiveControlsInjectorFactory =
        new f.a.a_2<InteractiveControlsActivitySubcomponent.Factory>() {
          @Override
          public InteractiveControlsActivitySubcomponent.Factory get() {
            return new InteractiveControlsActivitySubcomponentFactory();
          }
        };
    this.presetVibrationsInjectorFactory =
        new f.a.a_2<PresetVibrationsActivitySubcomponent.Factory>() {
          @Override
          public PresetVibrationsActivitySubcomponent.Factory get() {
            return new PresetVibrationsActivitySubcomponentFactory();
          }
        };
    this.kegelWorkoutInjectorFactory =
        new f.a.a_2<KegelWorkoutActivitySubcomponent.Factory>() {
          @Override
          public KegelWorkoutActivitySubcomponent.Factory get() {
            return new KegelWorkoutActivitySubcomponentFactory();
          }
        };
    this.bluetoothServiceInjectorFactory =
        new f.a.a_2<BluetoothServiceSubcomponent.Factory>() {
          @Override
          public BluetoothServiceSubcomponent.Factory get() {
            return new BluetoothServiceSubcomponentFactory();
          }
        };
  }

  private Vivi injectVivi(Vivi instance) {
    // This is the only place the injector map reaches the application.
    ViviInjection.setAndroidInjector(instance, getMapOfInjectors());
    return instance;
  }

  private Map<Class<?>, f.a.a_2<d.a.b_2.a_2<?>>> getActivityInjectors() {
    // The size of 6 matches the six entries added below. BluetoothService is a service, not an
    // activity, but it is registered in the same map, so a new type needs both an entry and a
    // larger size.
    d.b.e_2 result = d.b.e_2.b(6);
    result.c(PairingActivity.class, pairingInjectorFactory);
    result.c(ConnectingActivity.class, connectingInjectorFactory);
    result.c(InteractiveControlsActivity.class, interactiveControlsInjectorFactory);
    result.c(PresetVibrationsActivity.class, presetVibrationsInjectorFactory);
    result.c(KegelWorkoutActivity.class, kegelWorkoutInjectorFactory);
    result.c(BluetoothService.class, bluetoothServiceInjectorFactory);
    return result.a();
  }

  @Override
  public void inject(Vivi app) {
    injectVivi(app);
  }


  private final class PairingActivitySubcomponentFactory implements PairingActivitySubcomponent.Factory {
    private PairingActivitySubcomponentFactory() {}

    @Override
    public PairingActivitySubcomponent a(PairingActivity activity) {
      d.b.f_2.b(activity);
      return new PairingActivitySubcomponentImpl(activity);
    }
  }

  private final class ConnectingActivitySubcomponentFactory implements ConnectingActivitySubcomponent.Factory {
    private ConnectingActivitySubcomponentFactory() {}

    @Override
    public ConnectingActivitySubcomponent a(ConnectingActivity activity) {
      d.b.f_2.b(activity);
      return new ConnectingActivitySubcomponentImpl(activity);
    }
  }

  private final class InteractiveControlsActivitySubcomponentFactory
      implements InteractiveControlsActivitySubcomponent.Factory {
    private InteractiveControlsActivitySubcomponentFactory() {}

    @Override
    public InteractiveControlsActivitySubcomponent a(
        InteractiveControlsActivity activity) {
      d.b.f_2.b(activity);
      return new InteractiveControlsActivitySubcomponentImpl(activity);
    }
  }

  private final class PresetVibrationsActivitySubcomponentFactory
      implements PresetVibrationsActivitySubcomponent.Factory {
    private PresetVibrationsActivitySubcomponentFactory() {}

    @Override
    public PresetVibrationsActivitySubcomponent a(
        PresetVibrationsActivity activity) {
      d.b.f_2.b(activity);
      return new PresetVibrationsActivitySubcomponentImpl(activity);
    }
  }

  private final class KegelWorkoutActivitySubcomponentFactory
      implements KegelWorkoutActivitySubcomponent.Factory {
    private KegelWorkoutActivitySubcomponentFactory() {}

    @Override
    public KegelWorkoutActivitySubcomponent a(
        KegelWorkoutActivity activity) {
      d.b.f_2.b(activity);
      return new KegelWorkoutActivitySubcomponentImpl(activity);
    }
  }

  private final class PairingActivitySubcomponentImpl implements PairingActivitySubcomponent {
    /**
     * The constructor argument is ignored. The instance injected is the one later passed to a(),
     * which may be a different object.
     */
    private PairingActivitySubcomponentImpl(PairingActivity activity) {
    }

    @Override
    public void a(PairingActivity activity) {
      injectPairingActivity(activity);
    }

    private PairingActivity injectPairingActivity(PairingActivity instance) {
      // PairingActivity and ConnectingActivity have their own setters. The other three activities
      // go through BaseActivityDeviceSetter.
      PairingActivityDeviceSetter.setDevice(instance,DaggerViviComponent.this.deviceProvider.get());
      return instance;
    }
  }

  private final class ConnectingActivitySubcomponentImpl
      implements ConnectingActivitySubcomponent {
    private ConnectingActivitySubcomponentImpl(ConnectingActivity activity) {
    }

    @Override
    public void a(ConnectingActivity activity) {
      injectConnectingActivity(activity);
    }

    private ConnectingActivity injectConnectingActivity(ConnectingActivity instance) {
      // The device is fetched from deviceProvider at injection time, not when the subcomponent is
      // created.
      ConnectingActivityDeviceSetter.setDevice(instance,DaggerViviComponent.this.deviceProvider.get());
      return instance;
    }
  }

  private final class InteractiveControlsActivitySubcomponentImpl
      implements InteractiveControlsActivitySubcomponent {
    private InteractiveControlsActivitySubcomponentImpl(InteractiveControlsActivity activity) {
    }

    @Override
    public void a(InteractiveControlsActivity activity) {
      injectInteractiveControlsActivity(activity);
    }

    private InteractiveControlsActivity injectInteractiveControlsActivity(
        InteractiveControlsActivity instance) {
      // InteractiveControls, PresetVibrations and KegelWorkout all share BaseActivityDeviceSetter.
      BaseActivityDeviceSetter.setDevice(instance,DaggerViviComponent.this.deviceProvider.get());
      return instance;
    }
  }

  private final class PresetVibrationsActivitySubcomponentImpl
      implements PresetVibrationsActivitySubcomponent {
    private PresetVibrationsActivitySubcomponentImpl(PresetVibrationsActivity activity) {
    }

    @Override
    public void a(PresetVibrationsActivity activity) {
      injectPresetVibrationsActivity(activity);
    }

    private PresetVibrationsActivity injectPresetVibrationsActivity(
        PresetVibrationsActivity instance) {
      BaseActivityDeviceSetter.setDevice(instance,DaggerViviComponent.this.deviceProvider.get());
      return instance;
    }
  }

  private final class KegelWorkoutActivitySubcomponentImpl
      implements KegelWorkoutActivitySubcomponent {
    private KegelWorkoutActivitySubcomponentImpl(KegelWorkoutActivity activity) {
    }

    @Override
    public void a(KegelWorkoutActivity activity) {
      injectKegelWorkoutActivity(activity);
    }

    private KegelWorkoutActivity injectKegelWorkoutActivity(KegelWorkoutActivity instance) {
      BaseActivityDeviceSetter.setDevice(instance,DaggerViviComponent.this.deviceProvider.get());
      return instance;
    }
  }

  private final class BluetoothServiceSubcomponentFactory
      implements BluetoothServiceSubcomponent.Factory {
    private BluetoothServiceSubcomponentFactory() {}

    @Override
    public BluetoothServiceSubcomponent a(
        BluetoothService service) {
      d.b.f_2.b(service);
      return new BluetoothServiceSubcomponentImpl(service);
    }
  }

  private final class BluetoothServiceSubcomponentImpl implements BluetoothServiceSubcomponent {
    private BluetoothServiceSubcomponentImpl(BluetoothService service) {
    }

    @Override
    public void a(BluetoothService service) {
      injectBluetoothService(service);
    }

    private BluetoothService injectBluetoothService(BluetoothService instance) {
      // The service receives its device through the same deviceProvider as the activities.
      BluetoothServiceInjector.setDevice(instance,DaggerViviComponent.this.deviceProvider.get());
      return instance;
    }
  }

  private static final class DaggerViviComponentBuilder implements ViviComponentBuilder {
    private Vivi vivi;

    @Override
    public ViviComponent build() {
      // build() requires vivi to have been set. Each build makes a new component with a new
      // AppModule.
      d.b.f_2.a(vivi, Vivi.class);
      return new DaggerViviComponent(
          new AppModule(),
          vivi);
    }

    @Override
    public ViviComponentBuilder vivi(Vivi vivi) {
      // vivi() delegates to setVivi, so both entry points pass through the same call before the
      // field is stored.
      setVivi(vivi);
      return this;
    }

    public DaggerViviComponentBuilder setVivi(Vivi vivi) {
      d.b.f_2.b(vivi);
      this.vivi = vivi;
      return this;
    }
  }
}
