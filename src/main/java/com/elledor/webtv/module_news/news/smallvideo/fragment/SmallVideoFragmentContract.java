/*
 * Declares the three roles of the small-video list: view methods the presenter drives, presenter
 * methods that the view and model call, and the model's single request method.
 */
package com.elledor.webtv.module_news.news.smallvideo.fragment;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public interface SmallVideoFragmentContract {
    interface SVFragmentView{
        void showError(String msg);

        void showNetworkError(String msg);

        void showEmpty(String msg);

        void showToast(String msg);

        void showList(List<NewsBean> data, boolean isLoadMore);

        void showNoMore(String msg);
    }

    interface SVFragmentPresenter{
        void showResult(int response, String msg);

        void loadData(String channelId, String pageIndex);

        void showList(List<NewsBean> data, boolean isLoadMore);
    }

    interface SVFragmentModel{
        void requestData(String channelId, String pageIndex);
    }
}
