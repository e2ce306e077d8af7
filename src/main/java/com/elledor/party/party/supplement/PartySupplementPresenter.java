/*
 * Forwards user actions from the supplement view to a PartySupplementModel it builds itself, and
 * passes the model's results back to the view unchanged. It holds no state beyond these two
 * references and adds no checks, so every request argument reaches the network as given.
 */
package com.elledor.party.party.supplement;

import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyZoneBean;

import java.util.List;

public class PartySupplementPresenter implements PartySupplementContract.PartySupplementPresenter {
    private PartySupplementContract.PartySupplementView view;
    private PartySupplementModel model;

    public PartySupplementPresenter(PartySupplementContract.PartySupplementView view) {
        this.view = view;
        // Passing this lets the model call back, and each presenter gets its own model.
        this.model = new PartySupplementModel(this);
    }

    @Override
    public void sendVerifyCode(String phone) {
        model.sendVerifyCode(phone);
    }

    @Override
    public void submitSupplement(String phone, String name, String code, String card, int zoneId, int depId, String polFace, int isWork) {
        model.submitSupplement(phone, name, code, card, zoneId, depId, polFace, isWork);
    }

    @Override
    public void loadZones() {
        model.loadZones();
    }

    @Override
    public void updateProfile(String phone, String name, String token, String card, int zoneId, int depId, String polFace, int isWork) {
        model.updateProfile(phone, name, token, card, zoneId, depId, polFace, isWork);
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    @Override
    public void showFailure(String message) {
        view.showFailure(message);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void onSubmitSuccess(PartyLoginBean data) {
        view.onSubmitSuccess(data);
    }

    @Override
    public void onZoneListLoaded(List<PartyZoneBean> data) {
        view.onZoneListLoaded(data);
    }
}
