/*
 * Declares the three roles of the profile screen: the model issues the network calls, the
 * presenter forwards requests to it and results to the view, and the view renders the profile,
 * errors and messages and keeps a refreshed token.
 */
package com.elledor.party.party.center;

import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyUserInfo;

public interface PartyDataContract {

    interface PartyDataModel {

        void requestUserInfo(String token);

        void requestReauthorization();

    }

    interface PartyDataPresenter {

        void showMessage(String msg);

        void showUserInfo(PartyUserInfo userInfo);

        void showLoadError(String error);

        void requestUserInfo(String token);

        void requestReauthorization();

        void saveToken(PartyLoginBean bean);

    }

    interface PartyDataView {
        void showMessage(String msg);

        void showUserInfo(PartyUserInfo userInfo);

        void showLoadError(String error);

        void saveToken(PartyLoginBean bean);
    }

}
