/*
 * A thin relay between the coin exchange screen and its model: requests go to an ExchangeGoldModel
 * created in the constructor, and each model callback passes unchanged to the view.
 */
package com.elledor.cloud.webtv.module_integral.wallet.exchangegold;

import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;

public class ExchangeGoldPresenter implements ExchangeGoldContract.ExchangeGoldPresenter {
    private ExchangeGoldContract.ExchangeGoldView view;
    private ExchangeGoldContract.ExchangeGoldModel model;

    public ExchangeGoldPresenter(ExchangeGoldContract.ExchangeGoldView view) {
        this.view = view;
        model = new ExchangeGoldModel(this);
    }

    //显示兑换失败
    @Override
    public void showExchangeError(String error) {
        view.showExchangeError(error);
    }

    //加载用户信息
    @Override
    public void loadUserInfo() {
        model.loadUserInfo();
    }

    //显示加载用户信息失败
    @Override
    public void showLoadError(String msg) {
        view.showLoadError(msg);
    }

    //兑换金币
    @Override
    public void exchangeCoin(String coins) {
        model.exchangeCoin(coins);
    }

    @Override
    public void onExchangeSuccess() {
        view.onExchangeSuccess();
    }

    @Override
    public void onDestroy() {
        // The view is cleared first, then the model drops its presenter reference, which is what
        // stops late network callbacks from reaching this presenter.
        view = null;
        model.onDestroy();
    }

    @Override
    public void showUserInfo(IntegralUserInfoBean object) {
        view.showUserInfo(object);
    }
}
