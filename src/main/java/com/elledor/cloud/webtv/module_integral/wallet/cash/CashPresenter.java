/*
 * Forwards load and apply calls from the withdrawal screen to a CashModel it creates itself, and
 * relays each model result to the CashActivity. Its only logic is error routing: a nonzero error
 * type goes to the dedicated error method, while type 0 is shown through showErrorSnackbar.
 */
package com.elledor.cloud.webtv.module_integral.wallet.cash;

import com.elledor.webtv.commonlib.entity.intergral.AccountBean;
import com.elledor.webtv.commonlib.entity.intergral.CashLimitBean;
import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;

public class CashPresenter implements CashContract.CashPresenter {
    private CashActivity activity;
    private CashModel model;
    public CashPresenter(CashActivity activity) {
        this.activity = activity;
        // Passing this lets the model call back into this presenter; the model lives as long as
        // the presenter does.
        model = new CashModel(this);
    }

    //显示用户信息
    @Override
    public void showUserInfo(IntegralUserInfoBean object) {
        activity.showUserInfo(object);
    }

    //显示申请错误
    @Override
    public void onApplyError(int errorType,String error) {
        // For example, code 5 calls showApplyError, while code 0 falls through to showErrorSnackbar with
        // the same message.
        if (errorType != 0) {
            activity.showApplyError(error);
        } else {
            activity.showErrorSnackbar(error);
        }
    }

    //显示申请成功
    @Override
    public void onApplySuccess(AccountBean accountBean) {
        activity.showApplySuccess(accountBean);
    }

    //显示提现额度获取失败
    @Override
    public void onCashLimitError(int errorType,String error) {
        if (errorType != 0) {
            activity.showCashLimitError(error);
        } else {
            activity.showErrorSnackbar(error);
        }
    }

    //加载提现额度
    @Override
    public void loadCashLimit() {
        model.loadCashLimit();
    }

    //加载用户信息
    @Override
    public void loadUserInfo(String username) {
        model.loadUserInfo(username);
    }

    //申请提现
    @Override
    public void applyCash(String username, int money, String platform) {
        model.applyCash(username, money, platform);
    }

    //显示加载用户信息失败
    @Override
    public void onUserInfoError(String error) {
        activity.showUserInfoError(error);
    }

    //显示提现额度
    @Override
    public void showCashLimit(CashLimitBean cashLimitBean) {
        activity.showCashLimit(cashLimitBean);
    }
}
