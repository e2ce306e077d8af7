/*
 * Relays between the detail activity and PracticeTeamDetailModel. Request methods pass their ids
 * straight to the model, and the model's result callbacks pass their message or bean straight to
 * the activity. The constructor creates the model with this presenter, so the two reference each
 * other and the model's responses always return through this instance.
 */
package com.elledor.module_practice.team.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;

public class PracticeTeamDetailPresenter implements PracticeTeamDetailContract.PracticeTeamDetailPresenter {

    private PracticeTeamDetailActivity activity;
    private PracticeTeamDetailModel model;

    public PracticeTeamDetailPresenter(PracticeTeamDetailActivity activity) {
        this.activity = activity;
        // Built here rather than passed in, so each presenter owns exactly one model that reports
        // back to it.
        model = new PracticeTeamDetailModel(this);
    }

    @Override
    public void showDetail(PracticeTeamBean bean) {
        this.activity.showDetail(bean);
    }

    @Override
    public void showApplySuccess(String message) {
        this.activity.showApplySuccess(message);
    }

    @Override
    public void showQuitSuccess(String message) {
        this.activity.showQuitSuccess(message);
    }

    @Override
    public void showMessage(String message) {
        this.activity.showMessage(message);
    }

    @Override
    public void showApplyError(String message) {
        this.activity.showApplyError(message);
    }

    @Override
    public void showQuitError(String message) {
        this.activity.showQuitError(message);
    }

    @Override
    public void apply(String orgId, String volunteerId) {
        this.model.apply(orgId, volunteerId);
    }

    @Override
    public void quit(String orgId, String volunteerId) {
        this.model.quit(orgId, volunteerId);
    }

    @Override
    public void loadDetail(String id, String volunteerId) {
        this.model.loadDetail(id, volunteerId);
    }
}
