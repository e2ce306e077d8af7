/*
 * Wraps ParkingModule.provideDriver as a String Factory. Both get and the static proxy call the
 * module afresh and throw a NullPointerException with a fixed message if it returns null.
 */
package com.elledor.module_activities.test;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParkingModule_ProvideDriverFactory implements Factory<String> {
  private final ParkingModule module;

  public ParkingModule_ProvideDriverFactory(ParkingModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideDriver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ParkingModule_ProvideDriverFactory create(ParkingModule module) {
    return new ParkingModule_ProvideDriverFactory(module);
  }

  public static String proxyProvideDriver(ParkingModule instance) {
    return Preconditions.checkNotNull(instance.provideDriver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
