/*
 * Keeps a static reference to the running Application so other code can reach it through
 * getInstance; onCreate, initComponent and initSdk each overwrite that same field.
 */
package com.elledor.module_practice.app;

import android.app.Application;

import com.elledor.webtv.basiclib.base.BaseApplication;

public class CivilizedApplication extends BaseApplication {

    private static Application application;

    /**
     * 获取Application的context
     * @return appContext
     */
    public static Application getInstance() {
        // Returns null until one of the three setters below has run.
        return application;
    }

    /**
     * 初始化app主组件
     */
    @Override
    public void initComponent(Application application) {
        this.application = application;
    }

    /**
     * 初始化sdk
     */
    @Override
    public void initSdk(Application application) {
        CivilizedApplication.application = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.application = this;
    }
}
