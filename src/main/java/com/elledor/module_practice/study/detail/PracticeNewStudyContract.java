/*
 * Declares the three roles of the section news list screen and the calls between them. The view
 * asks the presenter to load, and the model runs the requests and reports back through the
 * presenter, which passes the results to the view.
 */
package com.elledor.module_practice.study.detail;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

/**
 * @desc : 实践详情学习列表
 */
public interface PracticeNewStudyContract {
    interface PracticeNewStudyPresenter {
        void loadSectionList(String sectionId);
        void showInnerCode(String innerCode);
        /**
         * In every show method, state is true for a load-more page and false for a first page or
         * refresh.
         */
        void showLoadError(String errInfo, boolean state);
        void loadNews(String innerCode, String lastId);
        void showNewsList(List<NewsBean> newsBeanList, boolean state);
    }

    interface PracticeNewStudyModel {
        void loadSectionList(String sectionId);
        void loadNews(String innerCode, String lastId);
    }

    interface PracticeNewStudyView {
        void showInnerCode(String innerCode);
        void showLoadError(String errInfo,boolean state);
        void showNewsList(List<NewsBean> newsBeanList,boolean state);
    }
}
