/*
 * Declares the three roles of the voucher screen. The presenter repeats the view's two callbacks
 * so that the model reports back through it rather than to the view.
 */
package com.elledor.webtv.module_user.shop.code;

import com.elledor.webtv.commonlib.entity.user.ShoppingOrderBean;

public interface ShopCodeContract {
    interface ShopCodeView {

        void showOrder(ShoppingOrderBean order);

        void showError(String msg);
    }

    interface ShopCodePresenter {

        void loadOrder(String orderId);

        void showOrder(ShoppingOrderBean order);

        void showError(String msg);
    }

    interface ShopCodeModel {

        void requestOrder(String orderId);
    }
}
