package com.elledor.module_practice.study;

import com.elledor.webtv.commonlib.entity.news.SpecialDetailBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

/**
 * @desc : 学习Presenter
 */
public class PracticeStudyPresenter implements PracticeStudyContract.PracticeStudyPresenter {

    /**
     * Built in the constructor with this presenter, so the model and presenter live and die
     * together with the activity.
     */
    private PracticeStudyModel model;

    private PracticeStudyActivity activity;

    /**
     * Holds the concrete activity, and the model calls back into it, so callbacks that arrive
     * after the activity closes still reach it.
     */
    public PracticeStudyPresenter(PracticeStudyActivity activity){
        this.activity = activity;
        this.model = new PracticeStudyModel(this);
    }


    @Override
    public void loadSubSections(String sections,boolean isSubAct) {
        model.loadSubSections(sections,isSubAct);
    }

    @Override
    public void loadTopicNews(String code) {
        model.loadTopicNews(code);
    }

    @Override
    public void showSubSections(List<UnionBean> list) {
        activity.showSubSections(list);
    }

    @Override
    public void showTopicNews(List<SpecialDetailBean> list) {
        activity.showTopicNews(list);
    }

    @Override
    public void showError(String message) {
        activity.showError(message);
    }

}
