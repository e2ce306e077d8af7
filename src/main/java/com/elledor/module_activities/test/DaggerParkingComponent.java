/*
 * Implements ParkingComponent. The Builder holds an optional ParkingModule, and build creates a
 * new one when none was set. inject fills a TestActActivity's bus field with the module's
 * provideBus result, and since nothing is cached, each inject call produces a new Bus.
 */
package com.elledor.module_activities.test;

import dagger.internal.Preconditions;

public final class DaggerParkingComponent implements ParkingComponent {
  private ParkingModule module;

  private DaggerParkingComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static ParkingComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
  }

  private TestActActivity injectActivity(TestActActivity instance) {
    TestActActivity_MembersInjector.injectBus(instance, ParkingModule_ProvideBusFactory.proxyProvideBus(module));
    return instance;
  }

  @Override
  public void inject(TestActActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private ParkingModule module;

    private Builder() {
    }

    public ParkingComponent build() {
      if(module == null) {
        this.module = new ParkingModule();
      }
      return new DaggerParkingComponent(this);
    }

    public Builder setModule(ParkingModule module) {
      // Rejects null at once, so build's default module applies only when setModule was never
      // called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

  }
}
