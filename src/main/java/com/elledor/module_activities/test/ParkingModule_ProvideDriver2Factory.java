/*
 * Wraps provideDriver2 as an Integer Factory; get autoboxes the int on every call, so unlike the
 * other module factories it has no null check.
 */
package com.elledor.module_activities.test;

import dagger.internal.Factory;

public final class ParkingModule_ProvideDriver2Factory implements Factory<Integer> {
  private final ParkingModule module;

  public ParkingModule_ProvideDriver2Factory(ParkingModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return module.provideDriver2();
  }

  public static ParkingModule_ProvideDriver2Factory create(ParkingModule module) {
    return new ParkingModule_ProvideDriver2Factory(module);
  }
}
