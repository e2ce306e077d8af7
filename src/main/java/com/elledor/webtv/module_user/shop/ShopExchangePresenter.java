/*
 * Relays between the activity and ShopExchangeModel. loadOrders goes to the model, which the
 * presenter creates with itself as the callback target, and the model's results pass unchanged to
 * the view with their isMore flag.
 */
package com.elledor.webtv.module_user.shop;

import com.elledor.webtv.commonlib.entity.user.ShoppingOrderBean;

import java.util.List;

public class ShopExchangePresenter implements ShopExchangeContract.ShopExchangePresenter{
    private ShopExchangeModel model;
    private ShopExchangeContract.ShopExchangeView view;

    public ShopExchangePresenter(ShopExchangeContract.ShopExchangeView view) {
        this.view = view;
        this.model = new ShopExchangeModel(this);
    }

    @Override
    public void showError(String msg, boolean isMore) {
        view.showError(msg, isMore);
    }

    @Override
    public void showList(List<ShoppingOrderBean> list, boolean isMore) {
        view.showList(list, isMore);
    }

    @Override
    public void loadOrders(String phone, String page) {
        model.loadOrders(phone, page);
    }
}
