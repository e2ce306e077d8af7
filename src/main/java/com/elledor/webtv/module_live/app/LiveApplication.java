/*
 * Application subclass for the live module that adds nothing: onCreate only calls super, and both
 * init hooks are empty.
 */
package com.elledor.webtv.module_live.app;

import android.app.Application;

import com.elledor.webtv.basiclib.base.BaseApplication;

public class LiveApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void initSdk(Application application) {

    }

    @Override
    public void initComponent(Application application) {

    }
}
