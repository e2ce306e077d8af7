/*
 * Declares the three roles of the withdrawal screen. The model sends the cash-limit, user-info and
 * apply-cash requests, the presenter passes those requests to the model and takes back their
 * results, and the view renders them. Results flow from model to presenter to view, and the apply
 * and cash-limit error callbacks carry a numeric error type that the presenter uses to decide how
 * the view reports them.
 */
package com.elledor.cloud.webtv.module_integral.wallet.cash;

import com.elledor.webtv.commonlib.entity.intergral.AccountBean;
import com.elledor.webtv.commonlib.entity.intergral.CashLimitBean;
import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;

public interface CashContract {
    interface CashModel {
        //加载提现额度
        void loadCashLimit();

        //加载用户信息
        void loadUserInfo(String username);

        //申请提现
        void applyCash(String username, int money, String platform);
    }

    /**
     * Works in both directions: the screen calls the load and apply methods, and the model calls
     * the show and on methods when a request finishes.
     */
    interface CashPresenter {
        //显示用户信息
        void showUserInfo(IntegralUserInfoBean object);

        //显示申请错误
        void onApplyError(int errorType, String error);

        //显示申请成功
        void onApplySuccess(AccountBean accountBean);

        //显示提现额度获取失败
        void onCashLimitError(int errorType, String error);

        //加载提现额度
        void loadCashLimit();

        //加载用户信息
        void loadUserInfo(String username);

        //申请提现
        void applyCash(String username, int money, String platform);

        //加载用户信息失败
        void onUserInfoError(String error);

        //显示提现额度
        void showCashLimit(CashLimitBean cashLimitBean);
    }

    /**
     * An apply or cash-limit error whose type is 0 reaches showErrorSnackbar instead of the dedicated
     * error method, while user-info errors always go to showUserInfoError.
     */
    interface CashView {
        //显示申请失败
        void showApplyError(String error);

        //显示用户信息
        void showUserInfo(IntegralUserInfoBean object);

        //以提示条显示失败
        void showErrorSnackbar(String error);

        //显示提现额度获取失败
        void showCashLimitError(String error);

        //显示提现申请成功
        void showApplySuccess(AccountBean object);

        //显示加载用户信息失败
        void showUserInfoError(String error);

        //显示提现额度
        void showCashLimit(CashLimitBean object);
    }
}
