/*
 * Declares the three roles of the short video list: the model fetches one page of videos for an
 * activity id, and the presenter passes a success or an error to the view, flagged as refresh or
 * load-more.
 */
package com.elledor.webtv.module_microvideo.shortvideo.home;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;

import java.util.List;

public interface ShortVideoHomeContract {
    interface ShortVideoHomeModel {
        void loadVideos(String actId, String page);
    }

    interface ShortVideoHomeView {
        void showVideos(List<ShortVideoBean> beanList, boolean isLoadMore);
        void showError(String msg, boolean isLoadMore);
    }

    interface ShortVideoHomePresenter {
        void loadVideos(String actId, String page);
        void showVideos(List<ShortVideoBean> beanList, boolean isLoadMore);
        void showError(String msg, boolean isLoadMore);
    }
}
