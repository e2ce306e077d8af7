/*
 * Forwards load calls from PracticeNewStudyActivity to PracticeNewStudyModel. It passes the
 * model's inner code, news pages and errors back to the activity unchanged and holds no state
 * beyond the two references.
 */
package com.elledor.module_practice.study.detail;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

/**
 * @desc : 实践详情学习列表
 */
public class PracticeNewStudyPresenter implements PracticeNewStudyContract.PracticeNewStudyPresenter {

    private PracticeNewStudyModel model;
    private PracticeNewStudyActivity activity;

    public PracticeNewStudyPresenter(PracticeNewStudyActivity activity) {
        this.activity = activity;
        // Passing this lets the model's callbacks reach the activity through the show methods.
        this.model = new PracticeNewStudyModel(this);
    }


    @Override
    public void loadSectionList(String sectionId) {
        model.loadSectionList(sectionId);
    }

    @Override
    public void loadNews(String innerCode, String lastId) {
        model.loadNews(innerCode,lastId);
    }

    @Override
    public void showInnerCode(String innerCode) {
        activity.showInnerCode(innerCode);
    }

    @Override
    public void showNewsList(List<NewsBean> newsBeanList, boolean state) {
        activity.showNewsList(newsBeanList,state);
    }

    @Override
    public void showLoadError(String errInfo, boolean state) {
        activity.showLoadError(errInfo,state);
    }

}
