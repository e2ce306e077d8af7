/*
 * Model, presenter and view roles for one city's list of JLMultiNewsListBean items: the model
 * requests by an int id, the presenter relays, and the view shows either a list or an int load
 * state.
 */
package com.elledor.webtv.module_news.news.jlnews.multi.fragment;

import com.elledor.webtv.commonlib.entity.news.JLMultiNewsListBean;

import java.util.List;

public interface JLMultiNewsItemContract {
    interface JLMultiNewsItemModel {
        void requestNews(int i);
    }

    interface JLMultiNewsItemPresenter {
        void showLoadState(int i);

        void loadNews(int i);

        void showNews(List<JLMultiNewsListBean> list);
    }

    interface JLMultiNewsItemView {
        void showLoadState(int i);

        void showNews(List<JLMultiNewsListBean> list);
    }
}
