/*
 * Passes praise and collect from the view to its model and hands each result straight back to the
 * view, adding no logic of its own. Each presenter builds its own model, so results reach only the
 * view given to that presenter.
 */
package com.elledor.webtv.module_broke.utils.itemview;

public class ScoopItemPresenter implements ScoopItemContract.ScoopItemPresenter{
    private ScoopItemContract.ScoopItemView view;
    private ScoopItemModel model;
    public ScoopItemPresenter(ScoopItemContract.ScoopItemView view){
        this.view = view;
        this.model = new ScoopItemModel(this);
    }
    @Override
    public void praise(String brokeId) {
        model.praise(brokeId);
    }

    @Override
    public void collect(String brokeId) {
        model.collect(brokeId);
    }

    @Override
    public void onPraiseResult(boolean isSuccess, String brokeId) {
        view.onPraiseResult(isSuccess,brokeId);
    }

    @Override
    public void onCollectResult(boolean isSuccess, String brokeId) {
        view.onCollectResult(isSuccess,brokeId);
    }
}
