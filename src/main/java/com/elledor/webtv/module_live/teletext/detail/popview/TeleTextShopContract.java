/*
 * Declares the three roles of the shopping-list popup: a model fetches one page, the presenter
 * relays the outcome, and the view renders it.
 */
package com.elledor.webtv.module_live.teletext.detail.popview;

import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;

import java.util.List;

public interface TeleTextShopContract {

    interface TeleTextShopView {
        /**
         * isLoadMore is true for any page other than the first, which tells the view to append
         * rather than replace.
         */
        void showShoppingList(List<ShoppingListBean> list, boolean isLoadMore);
        void showError(String errorMsg, boolean isLoadMore);
    }

    interface TeleTextShopPresenter {
        void loadShoppingList(String scentId, String page);
        void showShoppingList(List<ShoppingListBean> list, boolean isLoadMore);
        void showError(String errorMsg, boolean isLoadMore);

    }

    interface TeleTextShopModel {
        void loadShoppingList(String scentId, String page);
    }
}
