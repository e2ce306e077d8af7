/*
 * Sets TestActActivity's bus field in one of two ways: injectMembers takes the value from a Bus
 * provider, and the static injectBus, which DaggerParkingComponent calls, takes it directly.
 */
package com.elledor.module_activities.test;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActActivity_MembersInjector implements MembersInjector<TestActActivity> {
  private final Provider<Bus> busProvider;

  public TestActActivity_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(TestActActivity instance) {
    injectBus(instance, busProvider.get());
  }

  public static MembersInjector<TestActActivity> create(Provider<Bus> busProvider) {
    return new TestActActivity_MembersInjector(busProvider);
  }

  public static void injectBus(TestActActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
