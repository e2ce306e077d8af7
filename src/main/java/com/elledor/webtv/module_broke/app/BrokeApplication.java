/*
 * Plugs the module into BaseApplication; onCreate only defers to the base class, and both
 * initComponent and initSdk are left empty.
 */
package com.elledor.webtv.module_broke.app;

import android.app.Application;

import com.elledor.webtv.basiclib.base.BaseApplication;

public class BrokeApplication extends BaseApplication {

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
