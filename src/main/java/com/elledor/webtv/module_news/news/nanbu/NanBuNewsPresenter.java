/*
 * Sits between the view and the model. loadNews goes to a model that was created with this
 * presenter as its callback target, and the model's results are passed unchanged to the view's
 * showNews or showMessage.
 */
package com.elledor.webtv.module_news.news.nanbu;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class NanBuNewsPresenter implements NanBuNewsContract.NanBuNewsPresenter {
    private NanBuNewsContract.NanBuNewsView view;
    private NanBuNewsModel model;

    public NanBuNewsPresenter(NanBuNewsContract.NanBuNewsView view) {
        this.view = view;
        this.model = new NanBuNewsModel(this);
    }

    @Override
    public void showMessage(String msg, boolean isLoadMore) {
        view.showMessage(msg, isLoadMore);
    }

    @Override
    public void loadNews(String catalogId, String page) {
        model.requestNews(catalogId, page);
    }

    @Override
    public void showNews(List<NewsBean> newsList, boolean isLoadMore) {
        view.showNews(newsList, isLoadMore);
    }
}
