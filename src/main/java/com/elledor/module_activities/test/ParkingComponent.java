/*
 * Declares the single injection entry point, which fills a TestActActivity from ParkingModule's
 * bindings.
 */
package com.elledor.module_activities.test;

import dagger.Component;

@Component(modules = {ParkingModule.class})
public interface ParkingComponent {
    void inject(TestActActivity activity);
}
