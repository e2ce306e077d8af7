/*
 * Application for the circle module that only runs BaseApplication's startup and leaves the
 * component and SDK hooks empty.
 */
package com.elledor.webtv.module_circle.app;

import android.app.Application;

import com.elledor.webtv.basiclib.base.BaseApplication;

public class CircleApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void initComponent(Application application) {

    }

    @Override
    public void initSdk(Application application) {

    }
}
