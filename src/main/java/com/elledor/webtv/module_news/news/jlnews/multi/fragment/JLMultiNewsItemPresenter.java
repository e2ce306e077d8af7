/*
 * Relays between the view and the model: loadNews passes the city id down, and the model's results
 * come back up as showNews or showLoadState on the view. The constructor creates the model with
 * this presenter, so each presenter has exactly one model.
 */
package com.elledor.webtv.module_news.news.jlnews.multi.fragment;

import com.elledor.webtv.commonlib.entity.news.JLMultiNewsListBean;

import java.util.List;

public class JLMultiNewsItemPresenter implements JLMultiNewsItemContract.JLMultiNewsItemPresenter {
    private JLMultiNewsItemModel model;
    private JLMultiNewsItemContract.JLMultiNewsItemView view;

    public JLMultiNewsItemPresenter(JLMultiNewsItemContract.JLMultiNewsItemView view) {
        this.view = view;
        this.model = new JLMultiNewsItemModel(this);
    }

    @Override
    public void showLoadState(int flag) {
        this.view.showLoadState(flag);
    }

    @Override
    public void loadNews(int cityId) {
        this.model.requestNews(cityId);
    }

    @Override
    public void showNews(List<JLMultiNewsListBean> newslist) {
        this.view.showNews(newslist);
    }
}
