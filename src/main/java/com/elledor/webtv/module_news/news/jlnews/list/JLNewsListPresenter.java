/*
 * Connects a list view to its JLNewsListModel. Load requests are forwarded down to the model, and
 * the model's results are forwarded up to the view, unchanged.
 */
package com.elledor.webtv.module_news.news.jlnews.list;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class JLNewsListPresenter implements JLNewsListContract.JLNewsListPresenter {
    private JLNewsListContract.JLNewsListView view;
    private JLNewsListModel model;

    public JLNewsListPresenter(JLNewsListContract.JLNewsListView view) {
        this.view = view;
        // The model keeps this presenter so its network callbacks can call showError and showNews
        // later.
        this.model = new JLNewsListModel(this);
    }

    @Override
    public void loadList(int type, String page) {
        model.loadList(type, page);
    }

    @Override
    public void showError(int type, boolean isLoadMore) {
        view.showError(type, isLoadMore);
    }

    @Override
    public void showNews(List<NewsBean> data, boolean isLoadMore) {
        view.showNews(data, isLoadMore);
    }
}
