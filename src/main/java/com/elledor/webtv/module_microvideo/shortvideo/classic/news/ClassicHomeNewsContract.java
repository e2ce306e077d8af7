/*
 * Declares the news list roles: the model fetches a page by code and cursor, the presenter relays
 * requests down and results up, and the view renders them. isRefresh true marks a later page.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.news;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public interface ClassicHomeNewsContract {
    interface ClassicHomeNewsView {
        void showNews(List<NewsBean> newsList, boolean isRefresh);

        void showError(String msg, boolean isRefresh);
    }

    interface ClassicHomeNewsPresenter {
        void loadNews(String innerCode, String lastId);

        void showNews(List<NewsBean> newsList, boolean isRefresh);

        void showError(String msg, boolean isRefresh);
    }

    interface ClassicHomeNewsModel {
        void loadNews(String innerCode, String lastId);
    }
}
