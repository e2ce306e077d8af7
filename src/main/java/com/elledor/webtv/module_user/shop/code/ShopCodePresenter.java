/*
 * Relays between the screen and the network: loadOrder goes straight to the model, and the model's
 * showOrder and showError calls pass unchanged to the view.
 */
package com.elledor.webtv.module_user.shop.code;

import com.elledor.webtv.commonlib.entity.user.ShoppingOrderBean;

public class ShopCodePresenter implements ShopCodeContract.ShopCodePresenter {

    private ShopCodeContract.ShopCodeView view;

    private ShopCodeModel model;

    public ShopCodePresenter(ShopCodeContract.ShopCodeView view) {
        this.view = view;

        // The model is given this presenter, so its callbacks come back here.
        this.model = new ShopCodeModel(this);
    }

    @Override
    public void loadOrder(String orderId) {

        model.requestOrder(orderId);
    }

    @Override
    public void showOrder(ShoppingOrderBean order) {

        view.showOrder(order);
    }

    @Override
    public void showError(String msg) {

        view.showError(msg);
    }
}
