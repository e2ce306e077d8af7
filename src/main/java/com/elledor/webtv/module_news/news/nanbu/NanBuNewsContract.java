/*
 * Model, presenter and view roles for a paged NewsBean list: requests name a catalogId and a page
 * given as a String, and every list or message passed back carries an isLoadMore flag.
 */
package com.elledor.webtv.module_news.news.nanbu;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public interface NanBuNewsContract {
    interface NanBuNewsModel {
        void requestNews(String catalogId, String page);
    }

    interface NanBuNewsPresenter {
        void showMessage(String message, boolean isLoadMore);

        void loadNews(String catalogId, String page);

        void showNews(List<NewsBean> list, boolean isLoadMore);
    }

    interface NanBuNewsView {
        void showMessage(String message, boolean isLoadMore);

        void showNews(List<NewsBean> list, boolean isLoadMore);
    }
}
