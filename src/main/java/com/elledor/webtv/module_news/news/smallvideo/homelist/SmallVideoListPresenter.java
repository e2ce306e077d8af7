/*
 * Passes requests from the Activity down to a SmallVideoListModel and passes the model's results
 * back up to the view, holding no state beyond those two references.
 */
package com.elledor.webtv.module_news.news.smallvideo.homelist;

import com.elledor.webtv.commonlib.entity.news.CatchSmallBean;

import java.util.List;

public class SmallVideoListPresenter implements SmallVideoListContract.SmallVideoListPresenter {
    private SmallVideoListContract.SmallVideoListView view;
    private SmallVideoListContract.SmallViddeoListModel model;

    /**
     * The model is built here with this presenter, so each presenter has exactly one model, and
     * that model calls back into it.
     */
    public SmallVideoListPresenter(SmallVideoListActivity view) {
        this.view = view;
        this.model=new SmallVideoListModel(this);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void requestVideoDetail(String newsId) {
        model.loadVideoDetail(newsId);
    }

    @Override
    public void requestNewsList(String newsId) {
        model.loadNewsList(newsId);
    }

    @Override
    public void showNewsDetails(List<CatchSmallBean.NewsDetail> data) {
        view.showNewsDetails(data);
    }
}
