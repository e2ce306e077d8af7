/*
 * Passes load requests from the view to its model, and results from the model back to the view.
 * The constructor creates the model with this presenter as its callback target.
 */
package com.elledor.webtv.module_news.news.goodlife;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class GoodLifePresenter implements GoodLifeContract.GoodLifePresenter {
    private GoodLifeContract.GoodLifeView view;
    private GoodLifeModel model;

    public GoodLifePresenter(GoodLifeContract.GoodLifeView view) {
        this.view = view;
        model = new GoodLifeModel(this);
    }

    @Override
    public void loadBanner() {
        model.loadBanner();
    }

    @Override
    public void loadList() {
        model.loadList();
    }

    @Override
    public void hideBanner() {
        view.hideBanner();
    }

    @Override
    public void showBanners(List<NewsBean> bannerList) {
        view.showBanners(bannerList);
    }

    @Override
    public void onRequestError(int errorCode, String msg) {
        if (errorCode == 0) {
            view.showLoadFailed(msg);
        } else if (errorCode == 1) {
            view.showListEmpty(msg);
        } else {
            view.showListFailed(msg);
        }
    }

    @Override
    public void showListData(List<NewsBean> newsList) {
        view.showListData(newsList);
    }
}
