/*
 * Defines the three roles of the user center screen: the view renders results, the model fetches
 * or submits data, and the presenter sits between them. Requests flow from view to presenter to
 * model through the load, submit and upload methods, and results come back from model to presenter
 * to view through the matching show methods, which is why the presenter repeats every show method
 * of the view.
 */
package com.elledor.webtv.module_user.home;

import com.elledor.webtv.commonlib.entity.intergral.ExchangerRateBean;
import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;
import com.elledor.webtv.commonlib.entity.user.LuckDrawAdvBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

import java.util.List;

public interface UserCenterContract {

    interface UserCenterView {
        void showToast(String msg);

        void showLoading();

        //显示广告
        void showLuckDrawAdvs(List<LuckDrawAdvBean> luckDrawAdvBeans);

        void showExchangeRate(ExchangerRateBean luckDrawAdvBeans);

        void showInviteResult(String string);

        void showMessageCount(String string);

        void showHeadUrl(String headUrl);

        void showIntegralUserInfo(IntegralUserInfoBean bean);

        void showUserInfo(UserInfoBean bean);
    }

    /**
     * Carries both directions: load, submit and upload calls are passed on to the model, while
     * show calls are relayed to the view.
     */
    interface UserCenterPresenter {
        void showToast(String msg);

        void showLoading();

        //显示广告
        void showLuckDrawAdvs(List<LuckDrawAdvBean> luckDrawAdvBeans);

        void showExchangeRate(ExchangerRateBean luckDrawAdvBeans);

        //加载广告
        void loadLuckDrawAdvs();

        void showInviteResult(String string);

        void submitInviteCode(String inviteCode);

        void loadExchangeRate();

        void uploadHeadImage(String filePath);

        void loadUserInfo();

        void showMessageCount(String string);

        void showHeadUrl(String headUrl);

        void showIntegralUserInfo(IntegralUserInfoBean bean);

        void showUserInfo(UserInfoBean bean);
    }

    interface UserCenterModel {
        //加载广告数据
        void loadLuckDrawAdvs();

        void submitInviteCode(String inviteCode);

        void loadExchangeRate();

        void uploadHeadImage(String filePath);

        void loadUserInfo();
    }
}
