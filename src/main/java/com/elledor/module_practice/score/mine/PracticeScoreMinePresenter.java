/*
 * Links the view and the model in both directions. Calls from the view go to the model, and the
 * model's results come back here and go to the view unchanged. No method adds logic or keeps state
 * of its own beyond the two references.
 */
package com.elledor.module_practice.score.mine;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

public class PracticeScoreMinePresenter implements PracticeScoreMineContract.PracticeScoreMinePresenter {
    private PracticeScoreMineContract.PracticeScoreMineView view;
    private PracticeScoreMineModel model;

    public PracticeScoreMinePresenter(PracticeScoreMineContract.PracticeScoreMineView view) {
        this.view = view;
        // The model gets this presenter so that its asynchronous callbacks can reach the view
        // through the reference kept here.
        this.model = new PracticeScoreMineModel(this);
    }

    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean practiceVolunteerDetailBean) {
        view.showVolunteerDetail(practiceVolunteerDetailBean);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void showUploadToken(UpTokenBean bean, boolean isOpen) {
        view.showUploadToken(bean, isOpen);
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void loadVolunteerDetail(String volId) {
        model.loadVolunteerDetail(volId);
    }

    @Override
    public void setLoading(boolean isStart) {
        view.setLoading(isStart);
    }

    @Override
    public void showTip(String msg) {
        view.showTip(msg);
    }

    @Override
    public void saveUserInfo(String id, String avatar) {
        model.saveUserInfo(id, avatar);
    }

    @Override
    public void setVolunteerMode(boolean isOpen) {
        model.setVolunteerMode(isOpen);
    }
}
