/*
 * Keeps a static reference to the running Application for callers such as BestoneModel's
 * connectivity checks. getAppInstance returns null until onCreate, initSdk or initComponent has
 * stored a value, and each of them overwrites it.
 */
package com.elledor.module_home.app;

import android.app.Application;

import com.elledor.webtv.basiclib.base.BaseApplication;

public class HomeApplication extends BaseApplication {
    private static Application application;

    public static Application getAppInstance(){
        return application;
    }

    @Override
    public void initSdk(Application application) {
        this.application = application;
    }

    @Override
    public void initComponent(Application application) {
        this.application = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
