/*
 * Splits config loading into three roles. The presenter forwards loadConfig to the model, which
 * answers with onConfigLoaded or onConfigMissing, and the presenter passes that on to the view.
 */
package com.elledor.module_home.home;

import com.elledor.webtv.commonlib.entity.config.AppConfigBean;

public interface HomeContract {
    //view操作
    interface HomeView {
        void showConfig(AppConfigBean appConfig);

        void onConfigMissing();
    }

    //presenter操作
    interface HomePresenter {
        void onConfigLoaded(AppConfigBean bean);

        void loadConfig();

        void onConfigMissing();
    }

    //model操作
    interface HomeModel {
        void loadConfig();
    }
}
