/*
 * Sits between the activity and PartyDataModel and keeps no state of its own. Requests from the
 * view go straight to the model, and each model callback passes unchanged to the view. It creates
 * its own model, passing itself so the model's callbacks return here.
 */
package com.elledor.party.party.center;

import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyUserInfo;

public class PartyDataPresenter implements PartyDataContract.PartyDataPresenter {

    private PartyDataContract.PartyDataView view;
    private PartyDataModel model;

    public PartyDataPresenter(PartyDataContract.PartyDataView view) {
        this.view = view;
        this.model = new PartyDataModel(this);
    }

    @Override
    public void showMessage(String msg) {
        this.view.showMessage(msg);
    }

    @Override
    public void showUserInfo(PartyUserInfo userInfo) {
        this.view.showUserInfo(userInfo);
    }

    @Override
    public void showLoadError(String error) {
        this.view.showLoadError(error);
    }

    @Override
    public void requestUserInfo(String token) {
        this.model.requestUserInfo(token);
    }

    @Override
    public void requestReauthorization() {
        this.model.requestReauthorization();
    }

    @Override
    public void saveToken(PartyLoginBean bean) {
        this.view.saveToken(bean);
    }

}
