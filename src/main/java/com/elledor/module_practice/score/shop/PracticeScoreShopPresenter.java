/*
 * Connects the shop list view and model: it builds its own PracticeScoreShopModel with itself as
 * the callback target, forwards loadPage to requestPage, and passes both kinds of result to the
 * view unchanged.
 */
package com.elledor.module_practice.score.shop;

import com.elledor.webtv.commonlib.entity.civilized.PracticeShopListBean;

import java.util.List;

public class PracticeScoreShopPresenter implements PracticeScoreShopContract.PracticeScoreShopPresenter {
    /**
     * Held as the contract interface, so the fragment is reached only through showList and
     * showLoadFailed.
     */
    private PracticeScoreShopContract.PracticeScoreShopView view;
    private PracticeScoreShopModel model;

    public PracticeScoreShopPresenter(PracticeScoreShopContract.PracticeScoreShopView view){
        this.view=view;
        this.model=new PracticeScoreShopModel(this);
    }

    @Override
    public void onLoadFailed(String msg, boolean hasMore) {
        view.showLoadFailed(msg,hasMore);
    }

    @Override
    public void onLoadSucceeded(List<PracticeShopListBean> items, boolean hasMore) {
        view.showList(items,hasMore);
    }

    @Override
    public void loadPage(String page) {
        model.requestPage(page);
    }
}
