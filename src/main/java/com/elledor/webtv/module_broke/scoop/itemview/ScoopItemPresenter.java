/*
 * Takes follow and unfollow calls from a scoop list item and passes each one straight to a
 * ScoopItemModel that it creates and binds to itself.
 */
package com.elledor.webtv.module_broke.scoop.itemview;

public class ScoopItemPresenter implements ScoopItemContract.ScoopItemPresenter {

    private ScoopItemContract.ScoopItemView view;
    private ScoopItemModel model;

    public ScoopItemPresenter(ScoopItemContract.ScoopItemView view) {
        this.view = view;
        // Each presenter builds its own model, so every list delegate ends up with one presenter
        // and one model.
        model = new ScoopItemModel(this);
    }

    @Override
    public void cancelAttention(String id) {
        model.cancelAttention(id);
    }

    @Override
    public void addAttention(String id) {
        model.addAttention(id);
    }
}
