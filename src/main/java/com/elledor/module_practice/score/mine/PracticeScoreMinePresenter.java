package com.elledor.module_practice.score.mine;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

public class PracticeScoreMinePresenter implements PracticeScoreMineContract.PracticeScoreMinePresenter {
    private PracticeScoreMineContract.PracticeScoreMineView view;
    private PracticeScoreMineModel model;

    public PracticeScoreMinePresenter(PracticeScoreMineContract.PracticeScoreMineView view) {
        this.view = view;
        this.model = new PracticeScoreMineModel(this);
    }

    @Override
    public void setVolunteerDetail(PracticeVolunteerDetailBean practiceVolunteerDetailBean) {
        view.setVolunteerDetail(practiceVolunteerDetailBean);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void setUpToken(UpTokenBean bean, boolean isOpen) {
        view.setUpToken(bean, isOpen);
    }

    @Override
    public void updateAvatarSuccess(String msg) {
        view.updateAvatarSuccess(msg);
    }

    @Override
    public void loadVolunteerDetail(String volId) {
        model.loadVolunteerDetail(volId);
    }

    @Override
    public void getUpTokenError(boolean isStart) {
        view.getUpTokenError(isStart);
    }

    @Override
    public void updateAvatarError(String msg) {
        view.updateAvatarError(msg);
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
