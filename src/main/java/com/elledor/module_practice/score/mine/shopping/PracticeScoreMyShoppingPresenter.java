/*
 * Connects the fragment view to a model it builds in its constructor. It forwards loadItems to the
 * model and passes the model's items or error message back to the view with isLoadMore unchanged.
 * The view is held through the contract interface, so any implementation of that interface can be
 * driven.
 */
package com.elledor.module_practice.score.mine.shopping;

import com.elledor.webtv.commonlib.entity.civilized.PracticeScoreMyShoppingBean;

import java.util.List;

public class PracticeScoreMyShoppingPresenter implements PracticeScoreMyShoppingContract.PracticeScoreMyShoppingPresenter{

    private PracticeScoreMyShoppingContract.PracticeScoreMyShoppingView view;
    private PracticeScoreMyShoppingModel model;

    public PracticeScoreMyShoppingPresenter(PracticeScoreMyShoppingContract.PracticeScoreMyShoppingView view) {
        this.view = view;
        model = new PracticeScoreMyShoppingModel(this);
    }

    @Override
    public void showError(String msg, boolean isLoadMore) {
        view.showError(msg, isLoadMore);
    }

    @Override
    public void showItems(List<PracticeScoreMyShoppingBean> items, boolean isLoadMore) {
        view.showItems(items, isLoadMore);
    }

    @Override
    public void loadItems(String volId, String page) {
        model.loadItems(volId, page);
    }
}
