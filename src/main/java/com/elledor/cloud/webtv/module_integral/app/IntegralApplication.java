/*
 * Keeps a static reference to the running Application for the integral module. onCreate, initSdk
 * and initComponent each set it, so getIntegralApp returns the latest value, or null before any of
 * them has run.
 */
package com.elledor.cloud.webtv.module_integral.app;

import android.app.Application;

import com.elledor.webtv.basiclib.base.BaseApplication;

/**
 * description：IntegralMoudule的基类
 */
public class IntegralApplication extends BaseApplication {

    private static Application app;

    public static Application getIntegralApp(){
        return app;
    }

    @Override
    public void initSdk(Application application) {
        app = application;
    }

    @Override
    public void initComponent(Application application) {
        app = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
