/*
 * Builds Bus objects for the dependency container. On each get it calls the injectable String
 * constructor with a fresh value from the provider, so the bus number stays 0.
 */
package com.elledor.module_activities.test;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Bus_Factory implements Factory<Bus> {
  private final Provider<String> nameAndNumberProvider;

  public Bus_Factory(Provider<String> nameAndNumberProvider) {
    this.nameAndNumberProvider = nameAndNumberProvider;
  }

  @Override
  public Bus get() {
    return new Bus(nameAndNumberProvider.get());
  }

  public static Bus_Factory create(Provider<String> nameAndNumberProvider) {
    return new Bus_Factory(nameAndNumberProvider);
  }
}
