/*
 * Wires the application's dependency graph by hand in the shape of a Dagger component. The builder
 * takes the Vivi application. The constructor runs initialize(), which chains providers from that
 * application to a Context and from the Context to one ViviDeviceOperations provider. inject(Vivi)
 * hands the application a DispatchingAndroidInjector that maps the five *Activity classes and
 * BluetoothService to factories. Each factory makes a subcomponent whose inject() passes the
 * object, plus the device from deviceProvider, to a setter class. Every subcomponent reads the
 * same deviceProvider field of the enclosing component, so initialize() must finish before any of
 * them injects.
 */
package com.prilevio.vivi;

import android.content.Context;

import app.inject.DoubleCheck;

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

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerViviComponent implements ViviComponent {
  /**
   * Returns the exact Vivi instance given to the builder; it is the root from which
   * contextProvider and deviceProvider are built.
   */
  private Provider<Vivi> viviProvider;
  private Provider<Context> contextProvider;
  /**
   * Shared by all six subcomponents, which call get() on it each time they inject, not when they
   * are created.
   */
  private Provider<ViviDeviceOperations> deviceProvider;
  /**
   * Each of these six providers builds a new factory object on every get(); they are the values of
   * the map built in getActivityInjectors().
   */
  private Provider<PairingActivitySubcomponent.Factory> pairingInjectorFactory;
  private Provider<ConnectingActivitySubcomponent.Factory> connectingInjectorFactory;
  private Provider<InteractiveControlsActivitySubcomponent.Factory> interactiveControlsInjectorFactory;
  private Provider<PresetVibrationsActivitySubcomponent.Factory> presetVibrationsInjectorFactory;
  private Provider<KegelWorkoutActivitySubcomponent.Factory> kegelWorkoutInjectorFactory;
  private Provider<BluetoothServiceSubcomponent.Factory> bluetoothServiceInjectorFactory;

  /**
   * Private, so the only way in is builder().build(), which checks that an application was
   * supplied before calling this.
   */
  private DaggerViviComponent(AppModule appModuleParam,
  Vivi viviParam) {

    initialize(appModuleParam, viviParam);

  }



  public static ViviComponentBuilder builder() {
    return new DaggerViviComponentBuilder();
  }

  /**
   * Builds a new dispatcher, and a new six-entry map under it, on every call; the second argument
   * is an empty string-keyed map, so lookups go only by class.
   */
  private DispatchingAndroidInjector<Object> getMapOfInjectors() {
    return DispatchingAndroidInjector_Factory.newInstance(getActivityInjectors(), Collections.emptyMap());
  }

  /**
   * Order matters: contextProvider wraps a factory that holds viviProvider, and deviceProvider
   * wraps one that holds contextProvider. Each must therefore be assigned before the next line
   * reads it; swapping them would hand a null provider to a factory, which would then fail at its
   * first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize( final AppModule appModuleParam,final Vivi viviParam) {
    this.viviProvider = InstanceFactory.create(viviParam);
    this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(appModuleParam,viviProvider));
    this.deviceProvider = DoubleCheck.provider(ProvideDeviceFactory.create(appModuleParam, contextProvider));
    this.pairingInjectorFactory =
        new Provider<PairingActivitySubcomponent.Factory>() {
          @Override
          public PairingActivitySubcomponent.Factory get() {
            return new PairingActivitySubcomponentFactory();
          }
        };
    this.connectingInjectorFactory =
        new Provider<ConnectingActivitySubcomponent.Factory>() {
          @Override
          public ConnectingActivitySubcomponent.Factory get() {
            return new ConnectingActivitySubcomponentFactory();
          }
        };
    this.interactiveControlsInjectorFactory =
        new Provider<InteractiveControlsActivitySubcomponent.Factory>() {
          @Override
          public InteractiveControlsActivitySubcomponent.Factory get() {
            return new InteractiveControlsActivitySubcomponentFactory();
          }
        };
    this.presetVibrationsInjectorFactory =
        new Provider<PresetVibrationsActivitySubcomponent.Factory>() {
          @Override
          public PresetVibrationsActivitySubcomponent.Factory get() {
            return new PresetVibrationsActivitySubcomponentFactory();
          }
        };
    this.kegelWorkoutInjectorFactory =
        new Provider<KegelWorkoutActivitySubcomponent.Factory>() {
          @Override
          public KegelWorkoutActivitySubcomponent.Factory get() {
            return new KegelWorkoutActivitySubcomponentFactory();
          }
        };
    this.bluetoothServiceInjectorFactory =
        new Provider<BluetoothServiceSubcomponent.Factory>() {
          @Override
          public BluetoothServiceSubcomponent.Factory get() {
            return new BluetoothServiceSubcomponentFactory();
          }
        };
  }

  /**
   * Sets the application's package-private androidInjector through ViviInjection; calling inject()
   * a second time replaces it with a fresh dispatcher.
   */
  private Vivi injectVivi(Vivi instance) {
    ViviInjection.setAndroidInjector(instance, getMapOfInjectors());
    return instance;
  }

  /**
   * Keys are exact classes, one of them BluetoothService rather than an activity; an object whose
   * class has no key here gets no factory from the dispatcher. The size hint of 6 matches the six
   * puts. Adding a screen needs a provider field, a factory, a subcomponent and a put here.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getActivityInjectors() {
    MapBuilder result = MapBuilder.newMapBuilder(6);
    result.put(PairingActivity.class, pairingInjectorFactory);
    result.put(ConnectingActivity.class, connectingInjectorFactory);
    result.put(InteractiveControlsActivity.class, interactiveControlsInjectorFactory);
    result.put(PresetVibrationsActivity.class, presetVibrationsInjectorFactory);
    result.put(KegelWorkoutActivity.class, kegelWorkoutInjectorFactory);
    result.put(BluetoothService.class, bluetoothServiceInjectorFactory);
    return result.build();
  }

  @Override
  public void inject(Vivi app) {
    injectVivi(app);
  }


  /**
   * Rejects a null activity with a NullPointerException from Preconditions before building the
   * subcomponent; the factories below do the same.
   */
  private final class PairingActivitySubcomponentFactory implements PairingActivitySubcomponent.Factory {
    private PairingActivitySubcomponentFactory() {}

    @Override
    public PairingActivitySubcomponent create(PairingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PairingActivitySubcomponentImpl(activity);
    }
  }

  private final class ConnectingActivitySubcomponentFactory implements ConnectingActivitySubcomponent.Factory {
    private ConnectingActivitySubcomponentFactory() {}

    @Override
    public ConnectingActivitySubcomponent create(ConnectingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ConnectingActivitySubcomponentImpl(activity);
    }
  }

  private final class InteractiveControlsActivitySubcomponentFactory
      implements InteractiveControlsActivitySubcomponent.Factory {
    private InteractiveControlsActivitySubcomponentFactory() {}

    @Override
    public InteractiveControlsActivitySubcomponent create(
        InteractiveControlsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new InteractiveControlsActivitySubcomponentImpl(activity);
    }
  }

  private final class PresetVibrationsActivitySubcomponentFactory
      implements PresetVibrationsActivitySubcomponent.Factory {
    private PresetVibrationsActivitySubcomponentFactory() {}

    @Override
    public PresetVibrationsActivitySubcomponent create(
        PresetVibrationsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PresetVibrationsActivitySubcomponentImpl(activity);
    }
  }

  private final class KegelWorkoutActivitySubcomponentFactory
      implements KegelWorkoutActivitySubcomponent.Factory {
    private KegelWorkoutActivitySubcomponentFactory() {}

    @Override
    public KegelWorkoutActivitySubcomponent create(
        KegelWorkoutActivity activity) {
      Preconditions.checkNotNull(activity);
      return new KegelWorkoutActivitySubcomponentImpl(activity);
    }
  }

  private final class PairingActivitySubcomponentImpl implements PairingActivitySubcomponent {
    /**
     * The constructor argument is ignored. The instance injected is the one later passed to
     * inject(), which may be a different object.
     */
    private PairingActivitySubcomponentImpl(PairingActivity activity) {
    }

    @Override
    public void inject(PairingActivity activity) {
      injectPairingActivity(activity);
    }

    /**
     * deviceProvider.get() runs at each inject, so the device is whatever the outer provider
     * yields at that moment, not at subcomponent creation.
     */
    private PairingActivity injectPairingActivity(PairingActivity instance) {
      PairingActivityDeviceSetter.setDevice(instance,DaggerViviComponent.this.deviceProvider.get());
      return instance;
    }
  }

  private final class ConnectingActivitySubcomponentImpl
      implements ConnectingActivitySubcomponent {
    /**
     * Like the pairing subcomponent, this one and the later implementations keep nothing from
     * their constructor argument; inject() acts only on its own parameter.
     */
    private ConnectingActivitySubcomponentImpl(ConnectingActivity activity) {
    }

    @Override
    public void inject(ConnectingActivity activity) {
      injectConnectingActivity(activity);
    }

    private ConnectingActivity injectConnectingActivity(ConnectingActivity instance) {
      ConnectingActivityDeviceSetter.setDevice(instance,DaggerViviComponent.this.deviceProvider.get());
      return instance;
    }
  }

  private final class InteractiveControlsActivitySubcomponentImpl
      implements InteractiveControlsActivitySubcomponent {
    private InteractiveControlsActivitySubcomponentImpl(InteractiveControlsActivity activity) {
    }

    @Override
    public void inject(InteractiveControlsActivity activity) {
      injectInteractiveControlsActivity(activity);
    }

    private InteractiveControlsActivity injectInteractiveControlsActivity(
        InteractiveControlsActivity instance) {
      // InteractiveControlsActivity, PresetVibrationsActivity and KegelWorkoutActivity all go
      // through BaseActivityDeviceSetter, while pairing and connecting each use their own setter
      // class.
      BaseActivityDeviceSetter.setDevice(instance,DaggerViviComponent.this.deviceProvider.get());
      return instance;
    }
  }

  private final class PresetVibrationsActivitySubcomponentImpl
      implements PresetVibrationsActivitySubcomponent {
    private PresetVibrationsActivitySubcomponentImpl(PresetVibrationsActivity activity) {
    }

    @Override
    public void inject(PresetVibrationsActivity activity) {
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
    public void inject(KegelWorkoutActivity activity) {
      injectKegelWorkoutActivity(activity);
    }

    private KegelWorkoutActivity injectKegelWorkoutActivity(KegelWorkoutActivity instance) {
      BaseActivityDeviceSetter.setDevice(instance,DaggerViviComponent.this.deviceProvider.get());
      return instance;
    }
  }

  /**
   * Same null check as the activity factories; its provider is keyed by BluetoothService.class in
   * the dispatcher map.
   */
  private final class BluetoothServiceSubcomponentFactory
      implements BluetoothServiceSubcomponent.Factory {
    private BluetoothServiceSubcomponentFactory() {}

    @Override
    public BluetoothServiceSubcomponent create(
        BluetoothService service) {
      Preconditions.checkNotNull(service);
      return new BluetoothServiceSubcomponentImpl(service);
    }
  }

  private final class BluetoothServiceSubcomponentImpl implements BluetoothServiceSubcomponent {
    private BluetoothServiceSubcomponentImpl(BluetoothService service) {
    }

    @Override
    public void inject(BluetoothService service) {
      injectBluetoothService(service);
    }

    private BluetoothService injectBluetoothService(BluetoothService instance) {
      // The service gets its device through BluetoothServiceInjector, from the same deviceProvider
      // that the activities use.
      BluetoothServiceInjector.setDevice(instance,DaggerViviComponent.this.deviceProvider.get());
      return instance;
    }
  }

  /**
   * Collects the application, then build() creates the component with a new AppModule on each
   * call.
   */
  private static final class DaggerViviComponentBuilder implements ViviComponentBuilder {
    private Vivi vivi;

    @Override
    public ViviComponent build() {
      // Calling build() without a prior vivi(...) fails here with an IllegalStateException naming
      // Vivi.
      Preconditions.checkBuilderRequirement(vivi, Vivi.class);
      return new DaggerViviComponent(
          new AppModule(),
          vivi);
    }

    @Override
    public ViviComponentBuilder vivi(Vivi vivi) {
      // Delegates to setVivi(...), so a null application throws a NullPointerException at this
      // call, before build() is reached.
      setVivi(vivi);
      return this;
    }

    public DaggerViviComponentBuilder setVivi(Vivi vivi) {
      Preconditions.checkNotNull(vivi);
      this.vivi = vivi;
      return this;
    }
  }
}
