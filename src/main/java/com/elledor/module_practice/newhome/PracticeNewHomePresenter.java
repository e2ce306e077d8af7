/*
 * Sits between the practice home view and PracticeNewHomeModel. Load and check calls pass straight
 * to the model, and the model's callbacks pass straight to the view without changing any value,
 * null included.
 */
package com.elledor.module_practice.newhome;

import com.elledor.webtv.commonlib.entity.civilized.PracticeHomeMenuListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeNewHomeBean;

public class PracticeNewHomePresenter implements PracticeNewHomeContract.PracticeNewHomePresenter{
    private PracticeNewHomeContract.PracticeNewHomeView view;
    private PracticeNewHomeModel model;

    public PracticeNewHomePresenter(PracticeNewHomeContract.PracticeNewHomeView view){
        this.view = view;
        // The model is created here and handed this presenter, so each presenter owns one model
        // and receives all of that model's results.
        model = new PracticeNewHomeModel(this);
    }

    @Override
    public void showHomeMenu(PracticeHomeMenuListBean listBean) {
        view.showHomeMenu(listBean);
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void loadHomeMenu() {
        model.loadHomeMenu();
    }

    @Override
    public void loadDetail(String insId, String phone) {
        model.loadDetail(insId, phone);
    }

    @Override
    public void checkVolunteer(String phone) {
        model.checkVolunteer(phone);
    }

    @Override
    public void showVolunteerState(PracticeIsVolunteerBean bean) {
        view.showVolunteerState(bean);
    }

    @Override
    public void showDetail(PracticeNewHomeBean bean) {
        view.showDetail(bean);
    }
}
