/*
 * Keeps a static reference to the running Application so other code can reach a context through
 * getApplication(); every lifecycle hook shown overwrites it with the instance it receives.
 */
package com.elledor.webtv.module_user.app;

import android.app.Application;

import com.elledor.webtv.basiclib.base.BaseApplication;

public class UserApplication extends BaseApplication {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void initComponent(Application context) {
        application = context;
    }

    @Override
    public void initSdk(Application context) {
        application = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
