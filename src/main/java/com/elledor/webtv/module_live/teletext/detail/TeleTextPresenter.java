/*
 * Connects the teletext view to its model. Request calls go straight to the model and display
 * calls go straight to the view. dispatchResult turns a numeric type into one of three status
 * messages. The presenter builds its own model and passes itself to it, so the model can call
 * back.
 */
package com.elledor.webtv.module_live.teletext.detail;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;

public class TeleTextPresenter implements TeleTextContract.TeleTextPresenter {

    private TeleTextContract.TeleTextView view;
    private TeleTextModel model;

    public TeleTextPresenter(TeleTextContract.TeleTextView view) {
        this.view = view;
        // view is set on the line above, so any show call the model makes through this presenter
        // reaches a non-null view.
        this.model = new TeleTextModel(this);
    }

    @Override
    public void showTeleText(TeleTextBean teleTextBean) {
        view.showTeleText(teleTextBean);
    }

    @Override
    public void showCoinReward(CoinBean coinBean) {
        view.showCoinReward(coinBean);
    }

    @Override
    public void showUnlock(String columnId) {
        view.showUnlock(columnId);
    }

    @Override
    public void showPlayInfo(String url, String type) {
        view.showPlayInfo(url, type);
    }

    @Override
    public void showTip(String tip) {
        view.showTip(tip);
    }

    /**
     * Request methods pass the id on unchanged and add no checks, so null or empty ids reach the
     * model as given.
     */
    @Override
    public void requestDetail(String columnId) {
        model.requestDetail(columnId);
    }

    @Override
    public void requestPraise(String articleId) {
        model.requestPraise(articleId);
    }

    @Override
    public void requestShare(String articleId) {
        model.requestShare(articleId);
    }

    @Override
    public void showShareLink(String link) {
        view.showShareLink(link);
    }

    @Override
    public void requestExchange(String goodsId) {
        model.requestExchange(goodsId);
    }

    @Override
    public void requestShopList(String columnId) {
        model.requestShopList(columnId);
    }

    @Override
    public void requestMemberGood(String articleId) {
        model.requestMemberGood(articleId);
    }

    @Override
    public void requestStream(String streamUrl) {
        model.requestStream(streamUrl);
    }

    @Override
    public void showShoppingList(ShoppingListBean shoppingListBean) {
        view.showShoppingList(shoppingListBean);
    }

    @Override
    public void showMemberTip(String columnId, String memberTip) {
        view.showMemberTip(columnId, memberTip);
    }

    @Override
    public void showPraiseCount(String articleId) {
        view.showPraiseCount(articleId);
    }

    @Override
    public void showNotice(String streamDis) {
        view.showNotice(streamDis);
    }

    @Override
    public void dispatchResult(int type, String msg) {
        // E.g. dispatchResult(2, msg) shows a failure and dispatchResult(1, msg) a success; 0
        // means a warning.
        switch (type) {
            case 0:
                view.showWarning(msg);
                break;
            case 1:
                view.showSuccess(msg);
                break;
            case 2:
                view.showFailure(msg);
                break;
            // Unknown types are ignored rather than thrown, so a new type code needs a case here
            // before it shows anything.
            default:
                break;
        }
    }
}
