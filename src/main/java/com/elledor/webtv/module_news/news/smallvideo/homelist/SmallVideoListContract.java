/*
 * Groups the model, presenter and view interfaces of the small-video list; the presenter interface
 * also carries showMessage and showNewsDetails so the model can pass results back through it to
 * the view.
 */
package com.elledor.webtv.module_news.news.smallvideo.homelist;

import com.elledor.webtv.commonlib.entity.news.CatchSmallBean;

import java.util.List;

public interface SmallVideoListContract {
    interface SmallViddeoListModel {

        void loadVideoDetail(String newsId);

        void loadNewsList(String newsId);
    }

    interface SmallVideoListPresenter {
        void showMessage(String message);

        void requestVideoDetail(String newsId);

        void requestNewsList(String newsId);

        void showNewsDetails(List<CatchSmallBean.NewsDetail> data);

    }

    interface SmallVideoListView {
        void showMessage(String message);

        void showNewsDetails(List<CatchSmallBean.NewsDetail> data);

    }
}
