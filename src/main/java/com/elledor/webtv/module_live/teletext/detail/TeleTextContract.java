/*
 * Declares the three roles of the teletext detail screen: a model that takes request calls, a view
 * that takes display calls, and a presenter between them. The presenter repeats the view's display
 * methods so that results can be routed through it. It also repeats the model's request methods,
 * so the view need not reach the model. The view's showSuccess, showWarning and showFailure have
 * no presenter counterpart; dispatchResult carries them instead as an int type plus a message.
 */
package com.elledor.webtv.module_live.teletext.detail;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;

public interface TeleTextContract {
    // model层 定义接口，外部只需关心model返回的数据，无需关心内部细节
    interface TeleTextModel {
        /**
         * Each request takes only an id or URL and returns nothing, so any result has to arrive
         * through a callback.
         */
        void requestDetail(String columnId);

        void requestPraise(String articleId);

        void requestShare(String articleId);

        void requestExchange(String goodsId);

        void requestShopList(String columnId);

        void requestMemberGood(String articleId);

        void requestStream(String streamUrl);

    }

    // view层 定义接口，外部只需关心view返回的数据，无需关心内部细节
    interface TeleTextView {
        void showTeleText(TeleTextBean teleTextBean);

        void showCoinReward(CoinBean coinBean);//返回金币

        void showUnlock(String url);

        void showPlayInfo(String url, String type);

        void showTip(String tip);

        void showShareLink(String link);

        void showShoppingList(ShoppingListBean shoppingListBean);

        void showSuccess(String message);

        void showWarning(String message);

        void showFailure(String message);

        void showMemberTip(String columnId, String memberTip);

        void showPraiseCount(String articleId);

        void showNotice(String streamDis);
    }

    interface TeleTextPresenter {
        void showTeleText(TeleTextBean teleTextBean);

        void showCoinReward(CoinBean coinBean);

        void showUnlock(String url);

        void showPlayInfo(String url, String type);

        void showTip(String tip);

        void showShareLink(String link);

        void showShoppingList(ShoppingListBean shoppingListBean);

        void showMemberTip(String columnId, String memberTip);

        void showPraiseCount(String articleId);

        void showNotice(String streamDis);

        /**
         * Maps a numeric result type to one of the view's three status messages.
         */
        void dispatchResult(int type, String msg);

        void requestDetail(String columnId);

        void requestPraise(String articleId);

        void requestShare(String articleId);

        void requestExchange(String goodsId);

        void requestShopList(String columnId);

        void requestMemberGood(String articleId);

        void requestStream(String streamUrl);

    }

}
