/*
 * Relays calls in both directions without changing them. Requests from the view go to the model
 * this presenter creates in its constructor, and the model's results go back to the view. Because
 * the model is built with this presenter as its target, each reply travels from model to presenter
 * to view.
 */
package com.elledor.webtv.module_live.teletext.detail.popview.detail;

import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingUserInfoBean;

public class TeleTextShopDetailPresenter implements TeleTextShopDetailContract.TeleTextShopDetailPresenter {
    private TeleTextShopDetailContract.TeleTextShopDetailView view;
    /**
     * Created here and kept for the presenter's lifetime; the view never reaches it directly.
     */
    private TeleTextShopDetailModel model;

    public TeleTextShopDetailPresenter(TeleTextShopDetailContract.TeleTextShopDetailView view){
        this.view = view;
        model = new TeleTextShopDetailModel(this);
    }

    @Override
    public void showUserInfo(ShoppingUserInfoBean userInfo) {
        view.showUserInfo(userInfo);
    }

    @Override
    public void showOrderError(String msg) {
        view.showOrderError(msg);
    }

    @Override
    public void showLoadError(String msg) {
        view.showLoadError(msg);
    }

    @Override
    public void getUserInfo(String tel) {
        model.getUserInfo(tel);
    }

    @Override
    public void submitExchange(String nickname, String tel, String itemId, String amount) {
        model.submitExchange(nickname,tel,itemId,amount);
    }

    @Override
    public void getShoppingList(String itemId) {
        model.getShoppingList(itemId);
    }

    @Override
    public void getStock(String itemId) {
        model.getStock(itemId);
    }

    @Override
    public void showOrderSuccess(String orderId) {
        view.showOrderSuccess(orderId);
    }

    @Override
    public void showItemDetail(ShoppingListBean item) {
        view.showItemDetail(item);
    }

    /**
     * Stock count, zero on a failed lookup, passed to the view unchanged.
     */
    @Override
    public void checkExchange(int stock) {
        view.checkExchange(stock);
    }
}
