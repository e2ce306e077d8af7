/*
 * Passes user center requests from the fragment to the model and passes the model's results back
 * to the fragment, holding no state of its own beyond those two references. Every method is a
 * single forwarding call.
 */
package com.elledor.webtv.module_user.home;

import com.elledor.webtv.commonlib.entity.intergral.ExchangerRateBean;
import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;
import com.elledor.webtv.commonlib.entity.user.LuckDrawAdvBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

import java.util.List;

public class UserCenterPresenter implements UserCenterContract.UserCenterPresenter {

    private UserCenterModel model;
    private UserCenterFragment fragment;

    /**
     * Creating the model with this presenter gives it the callback target for its results;
     * fragment is assigned first, so it is already set if the model calls back during
     * construction.
     */
    public UserCenterPresenter(UserCenterFragment fragment){
        this.fragment = fragment;
        this.model = new UserCenterModel(this);
    }

    /**
     * The show methods run on whatever thread the model calls them from; they add no thread switch
     * before reaching the fragment.
     */
    @Override
    public void showToast(String msg) {
        fragment.showToast(msg);
    }

    @Override
    public void showLoading() {
        fragment.showLoading();
    }

    @Override
    public void showLuckDrawAdvs(List<LuckDrawAdvBean> luckDrawAdvBeans) {
        fragment.showLuckDrawAdvs(luckDrawAdvBeans);
    }

    @Override
    public void showExchangeRate(ExchangerRateBean luckDrawAdvBeans) {
        fragment.showExchangeRate(luckDrawAdvBeans);
    }

    /**
     * The load, submit and upload methods return nothing; outcomes reach the fragment only if the
     * model calls one of the show methods back.
     */
    @Override
    public void loadLuckDrawAdvs() {
        model.loadLuckDrawAdvs();
    }

    @Override
    public void showInviteResult(String string) {
        fragment.showInviteResult(string);
    }

    @Override
    public void submitInviteCode(String inviteCode) {
        // the model's invite-code request is the one named uploadHeadImage
        model.uploadHeadImage(inviteCode);
    }

    @Override
    public void loadExchangeRate() {
         model.loadExchangeRate();
    }

    @Override
    public void uploadHeadImage(String filePath) {
        model.uploadHeadImage(filePath);
    }

    @Override
    public void loadUserInfo() {
        model.loadUserInfo();
    }

    @Override
    public void showMessageCount(String string) {
        fragment.showMessageCount(string);
    }

    @Override
    public void showHeadUrl(String headUrl) {
        fragment.showHeadUrl(headUrl);
    }

    @Override
    public void showIntegralUserInfo(IntegralUserInfoBean bean) {
        fragment.showIntegralUserInfo(bean);
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        fragment.showUserInfo(bean);
    }


}
