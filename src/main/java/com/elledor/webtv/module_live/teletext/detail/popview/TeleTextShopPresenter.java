/*
 * Relays between the popup view and the model with no logic of its own. Requests go down to the
 * model, and the model's callbacks come back up to the view unchanged. The view passes itself in,
 * and the model gets this presenter.
 */
package com.elledor.webtv.module_live.teletext.detail.popview;

import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;

import java.util.List;

public class TeleTextShopPresenter implements TeleTextShopContract.TeleTextShopPresenter {

    private TeleTextShopContract.TeleTextShopView view;
    private TeleTextShopModel model;

    public TeleTextShopPresenter(TeleTextShopContract.TeleTextShopView view) {
        this.view = view;
        model = new TeleTextShopModel(this);
    }

    @Override
    public void loadShoppingList(String scentId, String page) {
        model.loadShoppingList(scentId, page);
    }

    @Override
    public void showShoppingList(List<ShoppingListBean> list, boolean isLoadMore) {
        view.showShoppingList(list, isLoadMore);
    }

    @Override
    public void showError(String errorMsg, boolean isLoadMore) {
        view.showError(errorMsg, isLoadMore);
    }
}
