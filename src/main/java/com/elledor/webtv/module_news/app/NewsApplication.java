/*
 * Module-level Application that only forwards onCreate to the base class; its component and SDK
 * setup hooks contain no code.
 */
package com.elledor.webtv.module_news.app;

import android.app.Application;

import com.elledor.webtv.basiclib.base.BaseApplication;

/**
 * 功能：新闻Application
 */
public class NewsApplication extends BaseApplication {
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
