/*
 * Connects HomeActivity to a HomeModel it creates itself. loadConfig goes down to the model, and
 * both outcomes come straight back to the activity.
 */
package com.elledor.module_home.home;

import com.elledor.webtv.commonlib.entity.config.AppConfigBean;

public class HomePresenter implements HomeContract.HomePresenter {
    private HomeActivity activity;
    private HomeModel model;

    public HomePresenter(HomeActivity activity) {
        this.activity = activity;
        // The model keeps this presenter as its only callback target.
        this.model = new HomeModel(this);
    }

    @Override
    public void onConfigLoaded(AppConfigBean bean) {
        activity.showConfig(bean);
    }

    @Override
    public void loadConfig() {
        model.loadConfig();
    }

    @Override
    public void onConfigMissing() {
        activity.onConfigMissing();
    }
}
