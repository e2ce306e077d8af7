/*
 * Sits between the fragment and the model: it builds its own model, passing itself as the callback
 * target, forwards load requests to that model, and hands results and errors back to the view
 * unchanged.
 */
package com.elledor.webtv.module_microvideo.shortvideo.home;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;

import java.util.List;

public class ShortVideoHomePresenter implements ShortVideoHomeContract.ShortVideoHomePresenter {

    private ShortVideoHomeContract.ShortVideoHomeView view;
    private ShortVideoHomeModel model;

    public ShortVideoHomePresenter(ShortVideoHomeContract.ShortVideoHomeView view) {
        this.view = view;
        this.model = new ShortVideoHomeModel(this);
    }

    @Override
    public void loadVideos(String actId, String page) {
        model.loadVideos(actId, page);
    }

    @Override
    public void showVideos(List<ShortVideoBean> beanList, boolean isLoadMore) {
        view.showVideos(beanList, isLoadMore);
    }

    @Override
    public void showError(String msg, boolean isLoadMore) {
        view.showError(msg, isLoadMore);
    }
}
