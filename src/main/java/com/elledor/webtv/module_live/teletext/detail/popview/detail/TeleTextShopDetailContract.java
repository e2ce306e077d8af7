/*
 * Declares the three roles of the shop-item detail screen as nested interfaces. The view renders
 * results and the model issues network requests. The presenter sits between them, so it carries
 * the view's request methods and also the model's result callbacks, which share their names with
 * the view's display methods.
 */
package com.elledor.webtv.module_live.teletext.detail.popview.detail;

import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingUserInfoBean;

public interface TeleTextShopDetailContract {
    interface TeleTextShopDetailView {
        void showUserInfo(ShoppingUserInfoBean userInfo);

        void showOrderError(String msg);

        void showLoadError(String msg);

        void showOrderSuccess(String id);

        void showItemDetail(ShoppingListBean item);

        void checkExchange(int stock);
    }

    interface TeleTextShopDetailPresenter {
        void showUserInfo(ShoppingUserInfoBean userInfo);

        void showOrderError(String msg);

        void showLoadError(String msg);

        void getUserInfo(String tel);

        /**
         * Amount travels as a string and is sent as the order's number field; the pop-up always
         * passes "1".
         */
        void submitExchange(String nickname, String tel, String itemId, String amount);

        void getShoppingList(String itemId);

        void getStock(String itemId);

        void showOrderSuccess(String orderId);

        void showItemDetail(ShoppingListBean item);

        void checkExchange(int stock);
    }

    interface TeleTextShopDetailModel {
        void getUserInfo(String tel);

        void submitExchange(String nickname, String tel, String itemId, String amount);

        void getShoppingList(String itemId);

        void getStock(String itemId);
    }
}
