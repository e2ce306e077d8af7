/*
 * Module application class that keeps a static Application reference and sets up Fresco once.
 */
package com.elledor.module_activities.app;

import android.app.Application;

import com.elledor.webtv.basiclib.base.BaseApplication;
import com.facebook.drawee.backends.pipeline.Fresco;

public class ActivitiesApplication extends BaseApplication {

    /**
     * Set by both initSdk and onCreate; null until one of them runs.
     */
    private static Application app;

    public static Application getAppInstance() {
        return app;
    }

    @Override
    public void initComponent(Application application) {

    }

    @Override
    public void initSdk(Application application) {
        ActivitiesApplication.app = application;
        // SimpleDraweeView (the test screen) draws through Fresco, which must be set up first.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(application);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
