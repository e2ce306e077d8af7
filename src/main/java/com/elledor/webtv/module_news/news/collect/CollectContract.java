/*
 * Declares the three roles of the favourites list screen: the model sends load and delete
 * requests, the presenter relays their outcomes, and the view shows them. Pages are requested by
 * the id passed as lastId, and isLoadMore separates a first page from a later one.
 */
package com.elledor.webtv.module_news.news.collect;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

/**
 * 我的收藏协议接口
 */
public interface CollectContract {
    interface CollectView {
        void showRequestError(String message);

        void showToast(String message);

        void showParseError(String message);

        void showEmpty(String message);

        void showNoMore(String message);

        void showCollects(List<NewsBean> items, boolean isLoadMore);

        void showDeleteError(String message);

        void onDeleteSuccess();

        void onPageEnd();
    }

    interface CollectModel {
        void loadCollects(String lastId);

        void deleteCollect(String articleID);
    }

    interface CollectPresenter {
        /**
         * which is a numeric status code; CollectPresenter maps codes 0 to 5 onto the view's show
         * methods.
         */
        void showStatus(int which, String message);

        void loadCollects(String lastId);

        void showCollects(List<NewsBean> items, boolean isLoadMore);

        void onDeleteSuccess();

        void deleteCollect(String articleID);

        void showDeleteError(String message);

        void onPageEnd();
    }
}
