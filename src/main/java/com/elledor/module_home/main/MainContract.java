/*
 * Declares the startup screen's roles: the model sends token and config replies to the presenter's
 * callbacks, and the presenter passes config outcomes to the view through showConfig or
 * showLoadFailed.
 */
package com.elledor.module_home.main;

import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.entity.home.TokenBean;

/**
 * 启动页契约类
 */
public interface MainContract {
    interface MainView {
        //加载失败
        void showLoadFailed();

        //显示config数据
        void showConfig(AppConfigBean appConfigBean);
    }

    interface MainPresenter {
        //请求token
        void loadToken();

        void loadConfig();

        //请求成功回调
        void onConfigLoaded(AppConfigBean appConfigBean);

        //获取失败回调
        void onConfigError();

        //请求token成功
        void onTokenLoaded(TokenBean tokenBean);

        //请求token失败
        void onTokenError();
    }

    interface MainModel {
        /**
         * MainModel sends deviceId as the "token" parameter of a POST.
         */
        void requestToken(String deviceId);

        //请求config信息，回调给presenter
        void requestConfig();
    }
}
