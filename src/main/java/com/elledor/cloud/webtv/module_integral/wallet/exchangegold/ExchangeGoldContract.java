/*
 * Defines the coin exchange screen's roles: the view calls the presenter, the presenter delegates
 * to the model, and the model reports results through the presenter's show and on methods, which
 * forward them to the view.
 */
package com.elledor.cloud.webtv.module_integral.wallet.exchangegold;

import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;

public interface ExchangeGoldContract {
    interface ExchangeGoldModel {
        //加载用户信息
        void loadUserInfo();

        //兑换金币
        void exchangeCoin(String coin);

        /**
         * Called when the screen is destroyed so the model stops delivering callbacks.
         */
        void onDestroy();
    }

    interface ExchangeGoldPresenter {
        //显示兑换失败
        void showExchangeError(String error);

        //加载用户信息
        void loadUserInfo();

        //显示加载用户信息失败
        void showLoadError(String msg);

        //兑换金币
        void exchangeCoin(String coins);

        //兑换金币提交成功
        void onExchangeSuccess();

        void onDestroy();

        void showUserInfo(IntegralUserInfoBean object);
    }

    interface ExchangeGoldView {
        //显示兑换失败
        void showExchangeError(String msg);

        //显示用户信息（金币可兑换数量）
        void showUserInfo(IntegralUserInfoBean object);

        //显示加载用户信息失败
        void showLoadError(String msg);

        //兑换金币提交成功
        void onExchangeSuccess();
    }
}
