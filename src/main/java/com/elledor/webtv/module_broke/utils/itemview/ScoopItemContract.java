/*
 * Declares three roles for praising and collecting one scoop item: the view calls the presenter,
 * the presenter calls the model, and results come back as a success flag with the item id.
 */
package com.elledor.webtv.module_broke.utils.itemview;

public interface ScoopItemContract {
    interface ScoopItemView{
        void onPraiseResult(boolean isSuccess,String brokeId);
        void onCollectResult(boolean isSuccess,String brokeId);
    }
    interface ScoopItemPresenter{
        void praise(String brokeId);
        void collect(String brokeId);
        void onPraiseResult(boolean isSuccess,String brokeId);
        void onCollectResult(boolean isSuccess,String brokeId);
    }
    interface ScoopItemModel{
        void praise(String brokeId);
        void collect(String brokeId);
    }
}
