/*
 * Declares the model, view and presenter roles for the shop list: the presenter asks the model for
 * a page and the model answers through the presenter, which forwards to the view. hasMore is true
 * when the page is not "1", meaning results append rather than replace.
 */
package com.elledor.module_practice.score.shop;

import com.elledor.webtv.commonlib.entity.civilized.PracticeShopListBean;

import java.util.List;

public interface PracticeScoreShopContract {
    interface PracticeScoreShopModel {
        void requestPage(String page);
    }

    interface PracticeScoreShopView {
        void showLoadFailed(String msg, boolean hasMore);

        void showList(List<PracticeShopListBean> items, boolean hasMore);
    }

    interface PracticeScoreShopPresenter {
        void onLoadFailed(String msg, boolean hasMore);

        void onLoadSucceeded(List<PracticeShopListBean> items, boolean hasMore);

        void loadPage(String page);
    }
}
