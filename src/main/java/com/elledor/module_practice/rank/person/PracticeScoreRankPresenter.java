/*
 * Connects the view and the model and keeps no state beyond those two references. Load calls go
 * straight to the model. Each show call coming back from the model is passed unchanged to the
 * view. The presenter builds its own model in the constructor, so every asynchronous result
 * returns through this object.
 */
package com.elledor.module_practice.rank.person;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

import java.util.List;

public class PracticeScoreRankPresenter implements PracticeScoreRankContract.PracticeScoreRankPresenter {
    private PracticeScoreRankModel model;
    private PracticeScoreRankContract.PracticeScoreRankView view;

    public PracticeScoreRankPresenter(PracticeScoreRankContract.PracticeScoreRankView view) {
        this.view = view;
        // Passing this gives the model's callbacks a path back to the view. The model can only be
        // created once the view is stored.
        model = new PracticeScoreRankModel(this);
    }

    @Override
    public void showMessage(String message, boolean showMessage) {
        view.showMessage(message, showMessage);
    }

    @Override
    public void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean flag) {
        view.showVolunteers(volunteers, flag);
    }

    @Override
    public void showVolunteerCheck(PracticeIsVolunteerBean volunteer) {
        view.showVolunteerCheck(volunteer);
    }

    @Override
    public void loadVolunteers(String page, int type) {
        model.loadVolunteers(page, type);
    }

    @Override
    public void loadVolunteerDetail(String volId) {
        model.loadVolunteerDetail(volId);
    }

    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean detailBean) {
        view.showVolunteerDetail(detailBean);
    }

    @Override
    public void checkVolunteer(String phone) {
        model.checkVolunteer(phone);
    }
}
