/*
 * Holds a static Application reference for code without a Context. onCreate and the initSdk and
 * initComponent hooks each store it, and getApplication returns null until one of them has run.
 */
package com.elledor.party.app;

import android.app.Application;

import com.elledor.webtv.basiclib.base.BaseApplication;

public class PartyApplication extends BaseApplication {

    private static Application application;

    @Override
    public void initSdk(Application application) {
        PartyApplication.application = application;
    }

    @Override
    public void initComponent(Application application) {
        PartyApplication.application = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static Application getApplication(){
        return application;
    }
}
