/*
 * Connects a PartyDepartmentFragment view to its own PartyDepartmentModel, passing load requests
 * down and results up unchanged.
 */
package com.elledor.party.party.supplement.department;

import com.elledor.webtv.commonlib.entity.party.PartyZoneBean;

import java.util.List;

public class PartyDepartmentPresenter implements PartyDepartmentContract.PartyDepartmentPresenter {
    private PartyDepartmentContract.PartyDepartmentView view;
    private PartyDepartmentModel model;

    public PartyDepartmentPresenter(PartyDepartmentContract.PartyDepartmentView view) {
        this.view = view;
        // The model gets this reference so that its callbacks land on showZones and showError.
        this.model = new PartyDepartmentModel(this);
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    @Override
    public void loadZones(int level, String keyword) {
        model.loadZones(level,keyword);
    }

    @Override
    public void showZones(List<PartyZoneBean> data) {
        view.showZones(data);
    }
}
