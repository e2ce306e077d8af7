/*
 * Passes requestNews calls straight to a TitleNewsModel that it creates and hands itself to.
 */
package com.elledor.webtv.module_news.news.titlenews;

public class TitleNewsPresenter implements TitleNewsContract.TitleNewsPresenter {
    private TitleNewsContract.TitleNewsView view;
    private TitleNewsModel model;

    public TitleNewsPresenter(TitleNewsContract.TitleNewsView view) {
        this.view = view;
        model = new TitleNewsModel(this);
    }

    @Override
    public void requestNews(String id) {
        model.requestNews(id);
    }
}
