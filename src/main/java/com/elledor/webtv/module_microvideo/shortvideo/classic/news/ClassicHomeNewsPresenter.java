/*
 * Relays between the fragment and the model: loadNews goes straight to the model built in the
 * constructor, and the model's showNews and showError calls reach the view unchanged.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.news;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class ClassicHomeNewsPresenter implements ClassicHomeNewsContract.ClassicHomeNewsPresenter {
    private ClassicHomeNewsContract.ClassicHomeNewsView view;
    private ClassicHomeNewsModel model;

    public ClassicHomeNewsPresenter(ClassicHomeNewsContract.ClassicHomeNewsView view) {
        this.view = view;
        // The model keeps this presenter so it can call back, which makes one presenter and model
        // pair per view.
        model = new ClassicHomeNewsModel(this);
    }

    @Override
    public void loadNews(String innerCode, String lastId) {
        model.loadNews(innerCode, lastId);
    }

    @Override
    public void showNews(List<NewsBean> newsList, boolean isRefresh) {
        view.showNews(newsList, isRefresh);
    }

    @Override
    public void showError(String msg, boolean isRefresh) {
        view.showError(msg, isRefresh);
    }
}
