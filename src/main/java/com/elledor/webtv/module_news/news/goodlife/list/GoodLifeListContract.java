/*
 * Defines the roles for a paged news list with a top-article count. The model loads each page by
 * an inner code and the id of the last item shown. It reports to the presenter, which drives the
 * view's list, empty, no-more, retry and error states.
 */
package com.elledor.webtv.module_news.news.goodlife.list;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public interface GoodLifeListContract {
    interface GoodLifeListView {
        void showCount(int total);
        void showRetry();
        void showNetworkError(String message);
        void showNoMore(String message);
        void showEmpty(String message);
        void showList(List<NewsBean> newsBeans, boolean addable);
        void showLoadError(String message);
        void showLoadMoreError(String message);
    }

    interface GoodLifeListPresenter {
        void loadTopCount(String catalogId);
        void loadList(String innerCode, String lastId);
        void showCount(int total);
        void showRetry();
        void showMessage(int status, String message);
        void showList(List<NewsBean> newsBeans, boolean addable);
    }

    interface GoodLifeListModel {
        void loadTopCount(String catalogId);
        void loadList(String innerCode, String lastId);
    }
}
