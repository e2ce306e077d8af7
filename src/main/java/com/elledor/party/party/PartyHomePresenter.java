/*
 * Relays between PartyHomeActivity's view interface and a PartyHomeModel it creates for itself.
 * login and loadUserInfo start model requests, and the remaining methods pass model results
 * unchanged to the view. It keeps no state besides these two references.
 */
package com.elledor.party.party;

import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyUserInfo;

public class PartyHomePresenter implements PartyHomeContract.PartyHomePresenter{
    private PartyHomeContract.PartyHomeView view;
    private PartyHomeModel model;

    public PartyHomePresenter(PartyHomeContract.PartyHomeView view){
        this.view=view;
        // The model gets this presenter as its callback target, which is how its results come back
        // here.
        this.model=new PartyHomeModel(this);
    }


    @Override
    public void showLoginError(String msg){
        view.showLoginError(msg);
    }

    @Override
    public void showHomeData(PartyUserInfo userInfo){
        view.showHomeData(userInfo);
    }
    @Override
    public void showError(String msg){
        view.showError(msg);
    }

    @Override
    public void loadUserInfo(String token){
        model.requestUserInfo(token);
    }
    @Override
    public void login() {
        model.requestLogin();
    }

    @Override
    public void onLoginSuccess(PartyLoginBean loginBean) {
        view.onLoginSuccess(loginBean);
    }
}
