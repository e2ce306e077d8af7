/*
 * Wraps ParkingModule.provideBus both as a Factory and as a static helper. Each call asks the
 * module for a new Bus and throws a NullPointerException with a fixed message if the module
 * returns null.
 */
package com.elledor.module_activities.test;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParkingModule_ProvideBusFactory implements Factory<Bus> {
  private final ParkingModule module;

  public ParkingModule_ProvideBusFactory(ParkingModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return Preconditions.checkNotNull(module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ParkingModule_ProvideBusFactory create(ParkingModule module) {
    return new ParkingModule_ProvideBusFactory(module);
  }

  /**
   * Takes the module as an argument, which lets DaggerParkingComponent's injection get a Bus
   * without creating a factory object.
   */
  public static Bus proxyProvideBus(ParkingModule instance) {
    return Preconditions.checkNotNull(instance.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
