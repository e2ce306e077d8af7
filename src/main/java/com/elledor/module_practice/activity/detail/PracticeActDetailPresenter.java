/*
 * Connects the detail activity to its model. Request methods pass their arguments straight to the
 * model, and show methods pass the model's results straight back to the activity. The presenter
 * builds its own model with itself as the callback target. The activity therefore creates only the
 * presenter, and all results arrive back at that activity.
 */
package com.elledor.module_practice.activity.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;

public class PracticeActDetailPresenter implements PracticeActDetailContract.PracticeActDetailPresenter{
    /**
     * The activity that receives every show call. It is set once and never cleared here.
     */
    private  PracticeActDetailActivity activity;
    private  PracticeActDetailModel model;

    public PracticeActDetailPresenter(PracticeActDetailActivity activity) {
        this.activity = activity;
        // The model is handed this presenter, so its callbacks arrive at the show methods below.
        model = new PracticeActDetailModel(this);
    }

    @Override
    public void showLikeCount(int count) {
            // Relays the like count unchanged. The presenter adds no logic between the model and
            // the view.
            activity.showLikeCount(count);
    }

    @Override
    public void showActDetail(PracticeAcitivityBean acitivityBean) {
            activity.showActDetail(acitivityBean);
    }

    @Override
    public void showLikeError(String msg) {
            activity.showLikeError(msg);
    }

    @Override
    public void showSignResult(boolean flag) {
            activity.showSignResult(flag);
    }

    @Override
    public void showMessage(String msg) {
            activity.showMessage(msg);
    }

    @Override
    public void checkVolunteer(String phone) {
        // Forwarded as is. The answer comes back later through showVolunteerState.
        model.checkVolunteer(phone);
    }

    @Override
    public void loadActDetail(String actId, String phone) {
            model.loadActDetail(actId,phone);
    }

    @Override
    public void likeActivity(String actId, String phone) {
            model.likeActivity(actId,phone);
    }

    @Override
    public void signUpActivity(String actId, String volId) {
            model.signUpActivity(actId,volId);
    }

    @Override
    public void showVolunteerState(PracticeIsVolunteerBean volunteerBean) {
            // The bean can be null when the model's check fails, and that null is passed on
            // unchanged.
            activity.showVolunteerState(volunteerBean);
    }
}
