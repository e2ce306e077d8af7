/*
 * Declares the view, presenter and model roles for search: the model reports back through the
 * presenter's showMessage and showSearchResult, and the presenter forwards each outcome to the
 * view.
 */
package com.elledor.module_home.home.search;

import com.elledor.webtv.commonlib.entity.home.NewsBean;

import java.util.List;

/**
 * 搜索页面契约类
 */
public interface SearchContract {


    interface SearchModel{
        /**
         * A repeatId of "0" asks for the first page; SearchModel treats any other value as a
         * load-more request.
         */
        void search(String title,String repeatId);
    }

    interface SearchPresenter{
        /**
         * SearchPresenter maps unLoadResult 1 to 4 onto the network-error, search-error, empty and
         * no-more view methods and drops other values.
         */
        void showMessage(int unLoadResult,String error);
        void search(String title,String repeatId);
        void showSearchResult(List<NewsBean> newsBeanList, boolean isLoadMore);

    }

    interface SearchView{
        void showSearchError(String error);
        void showNetworkError(String error);
        void showEmptyResult(String error);
        void showSearchResult(List<NewsBean> newsBeanList, boolean isLoadMore);
        void showNoMoreContent(String error);
    }
}
