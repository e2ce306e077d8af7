/*
 * Declares the three roles of the scoop home screen: the model issues requests, the presenter
 * receives results and numeric status codes, and the view renders them.
 */
package com.elledor.webtv.module_broke.scoop;

import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

import java.util.List;

/**
 * @desc 爆料首页
 */
public interface ScoopHomeContract {
    interface ScoopHomeModel {
        void loadTopics(boolean clickLoadView);

        /**
         * ScoopHomeModel treats a brokeId of "0" as a first-page load, and a plateId of "-1" sends
         * no plate filter.
         */
        void loadBrokeList(String siteId, String plateId, String brokeId);
    }

    interface ScoopHomePresenter {
        // 加载处理
        void showLoadStatus(int status, String message);

        void loadTopics(boolean isHungry);

        void loadBrokeList(String siteId, String plateId, String brokeId);

        void showBrokeList(List<ScoopListBean> data, boolean isLoadMore);

        void showTopics(List<ScoopTopicBean> data);

        /**
         * Takes the same 0 to 5 codes as showLoadStatus, but ScoopHomePresenter maps them to list
         * messages instead of screen states.
         */
        void showListStatus(int status, String message);
    }

    interface ScoopHomeView {
        void showToast(String message);

        void showEmptyMessage(String message);

        void showErrorToast(String message);

        void showFailure(String message);

        void showBrokeList(List<ScoopListBean> data, boolean isLoadMore);

        void showTopics(List<ScoopTopicBean> data);

        void showRefreshMessage(String message);

        void showLoadMoreError(String message);

        void showRefreshFailure(String message);

        void showLoadMoreMessage(String message, boolean done);

        void showTitle(String currentTopic);
    }
}
