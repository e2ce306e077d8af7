/*
 * Reads the app config from Hawk storage and reports the result to its presenter before loadConfig
 * returns.
 */
package com.elledor.module_home.home;

import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;

public class HomeModel implements HomeContract.HomeModel {
    private HomePresenter presenter;

    public HomeModel(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadConfig() {
        // Checking contains first means onConfigMissing is reported only when the key "config" is
        // absent.
        if (Hawk.contains("config")) {
            AppConfigBean bean = Hawk.get("config");
            presenter.onConfigLoaded(bean);
        } else {
            presenter.onConfigMissing();
        }
    }
}
