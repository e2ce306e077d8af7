/*
 * Defines the party home screen's view, presenter and model roles. The model issues the login and
 * user-info requests, and the presenter relays their results to the view under matching method
 * names. Login runs first to supply the token.
 */
package com.elledor.party.party;

import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyUserInfo;

public interface PartyHomeContract {

    interface PartyHomeView {

        void onLoginSuccess(PartyLoginBean loginBean);

        void showLoginError(String msg);

        void showHomeData(PartyUserInfo userInfo);
        void showError(String msg);
    }

    interface PartyHomePresenter {
        void login();
        void loadUserInfo(String token);//加载用户数据
        void onLoginSuccess(PartyLoginBean loginBean);
        void showLoginError(String msg);
        void showHomeData(PartyUserInfo userInfo);
        void showError(String msg);
    }

    interface PartyHomeModel {
        void requestLogin();
        void requestUserInfo(String token);

    }
}
