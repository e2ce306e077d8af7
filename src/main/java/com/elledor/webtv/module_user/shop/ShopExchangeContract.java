/*
 * Defines the view, presenter and model roles for the exchange-order list; results travel back
 * with an isMore flag that tells a load-more apart from a first-page load.
 */
package com.elledor.webtv.module_user.shop;

import com.elledor.webtv.commonlib.entity.user.ShoppingOrderBean;

import java.util.List;

public interface ShopExchangeContract {
    interface ShopExchangeView {
        void showError(String msg, boolean isMore);
        void showList(List<ShoppingOrderBean> list, boolean isMore);
    }
    interface ShopExchangePresenter {
        void showError(String msg, boolean isMore);
        void showList(List<ShoppingOrderBean> list, boolean isMore);
        void loadOrders(String phone, String page);
    }
    interface ShopExchangeModel {
        void loadOrders(String phone, String page);
    }
}
