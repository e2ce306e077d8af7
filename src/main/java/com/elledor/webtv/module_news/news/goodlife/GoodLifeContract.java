/*
 * Groups the presenter, model and view interfaces for this screen. The presenter takes both load
 * requests and receives the results and errors, and the activity implements the view, which gets
 * the display callbacks.
 */
package com.elledor.webtv.module_news.news.goodlife;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public interface GoodLifeContract {

    interface GoodLifePresenter {
        void loadBanner();

        void loadList();

        void showListData(List<NewsBean> newsList);

        void showBanners(List<NewsBean> banners);

        void hideBanner();

        void onRequestError(int type, String resultInfo);
    }

    interface GoodLifeModel {
        void loadBanner();

        void loadList();
    }

    interface GoodLifeView {
        void showListData(List<NewsBean> newsList);

        void showListEmpty(String message);

        void showListFailed(String msg);

        void showBanners(List<NewsBean> banners);

        void showLoadFailed(String msg);

        void hideBanner();
    }
}
