/*
 * Declares the view, presenter and model roles for a scoop list item, where the presenter and
 * model each take follow and unfollow calls keyed by a scoop id.
 */
package com.elledor.webtv.module_broke.scoop.itemview;

public interface ScoopItemContract {
    interface ScoopItemView {

    }

    interface ScoopItemPresenter {
        void cancelAttention(String id);

        void addAttention(String id);
    }

    interface ScoopItemModel {
        void cancelAttention(String id);

        void addAttention(String id);
    }
}
