/*
 * Relays calls between PracticeStudyActivity and PracticeStudyModel without changing any argument.
 * Load requests go down to the model, and the model's results and error messages come back to the
 * activity through showUnions, showSpecialDetails and showError. It keeps no state beyond the two
 * references.
 */
package com.elledor.module_practice.study;

import com.elledor.webtv.commonlib.entity.news.SpecialDetailBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

/**
 * @desc : 学习Presenter
 */
public class PracticeStudyPresenter implements PracticeStudyContract.PracticeStudyPresenter {

    private PracticeStudyModel model;

    private PracticeStudyActivity activity;

    public PracticeStudyPresenter(PracticeStudyActivity activity){
        this.activity = activity;
        // The model is given this presenter so that its callbacks can report back.
        this.model = new PracticeStudyModel(this);
    }


    @Override
    public void loadData(String sections,boolean isSubAct) {
        model.loadData(sections,isSubAct);
    }

    @Override
    public void loadUnions(String code) {
        model.loadUnions(code);
    }

    @Override
    public void showUnions(List<UnionBean> list) {
        activity.showUnions(list);
    }

    @Override
    public void showSpecialDetails(List<SpecialDetailBean> list) {
        activity.showSpecialDetails(list);
    }

    @Override
    public void showError(String message) {
        activity.showError(message);
    }

}
