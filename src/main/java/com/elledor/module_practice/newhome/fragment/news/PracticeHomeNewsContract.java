/*
 * Declares the news list's model, view and presenter roles: the model fetches news by inner code,
 * the presenter relays requests and results, and the view shows news or an error.
 */
package com.elledor.module_practice.newhome.fragment.news;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

/**
 * description 首页-新闻列表的MVP契约类
 */
public interface PracticeHomeNewsContract {
    interface PracticeHomeNewsModel {
        void requestNews(String innerCode);
    }

    interface PracticeHomeNewsView {
        void showError(String strErr);

        void showNews(List<NewsBean> newsList);
    }

    interface PracticeHomeNewsPresenter {
        void showError(String strErr);

        void requestNews(String innerCode);

        void showNews(List<NewsBean> newsList);
    }
}
