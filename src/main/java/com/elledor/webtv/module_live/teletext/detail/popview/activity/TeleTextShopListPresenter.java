/*
 * Relays between view and model without changing data: fetches go to the model built in the
 * constructor, and model results pass straight to the view with their isLoadMore flag.
 */
package com.elledor.webtv.module_live.teletext.detail.popview.activity;

import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;

import java.util.List;

public class TeleTextShopListPresenter implements TeleTextShopListContract.TeleTextShopListPresenter {

    private TeleTextShopListContract.TeleTextShopListView view;
    private TeleTextShopListModel model;

    public TeleTextShopListPresenter(TeleTextShopListContract.TeleTextShopListView view) {
        this.view = view;
        // Passing this lets the model call back showShopList and showError.
        model = new TeleTextShopListModel(this);
    }


    @Override
    public void showShopList(List<ShoppingListBean> shops, boolean isLoadMore) {
        view.showShopList(shops, isLoadMore);
    }

    @Override
    public void fetchShopList(String page) {
        model.fetchShopList(page);
    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        view.showError(error, isLoadMore);
    }

}
