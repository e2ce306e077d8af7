/*
 * Declares the three roles of the shop-list screen: the model issues the fetch, the presenter
 * forwards fetches to the model and relays results to the view, and the view renders items or an
 * error. Each result callback carries isLoadMore so the view knows whether to append or replace.
 */
package com.elledor.webtv.module_live.teletext.detail.popview.activity;

import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;

import java.util.List;

public interface TeleTextShopListContract {

    /**
     * 视图
     */
    interface TeleTextShopListView {

        /**
         * 显示商品列表
         */
        void showShopList(List<ShoppingListBean> shops, boolean isLoadMore);

        /**
         * 网络错误
         */
        void showError(String error, boolean isLoadMore);

    }

    /**
     * Model 层 具体实现的方法
     */
    interface TeleTextShopListModel {
        /**
         * 网络请求商品列表
         */
        void fetchShopList(String page);
    }

    /**
     * 表现层
     */
    interface TeleTextShopListPresenter {
        /**
         * 显示商品列表
         */
        void showShopList(List<ShoppingListBean> shops, boolean isLoadMore);

        /**
         * 网络请求商品列表
         */

        void fetchShopList(String page);

        /**
         * 网络错误
         */
        void showError(String error, boolean isLoadMore);
    }
}
