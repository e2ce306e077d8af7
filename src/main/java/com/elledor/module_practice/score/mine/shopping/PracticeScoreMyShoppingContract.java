/*
 * Declares the three roles of the goods list screen: the view renders items or an error, the
 * presenter relays both ways, and the model loads one page for a volunteer. isLoadMore tells the
 * view whether a result extends the list or replaces it.
 */
package com.elledor.module_practice.score.mine.shopping;

import com.elledor.webtv.commonlib.entity.civilized.PracticeScoreMyShoppingBean;

import java.util.List;

public interface PracticeScoreMyShoppingContract {
    interface PracticeScoreMyShoppingView {
        void showError(String msg, boolean isLoadMore);
        void showItems(List<PracticeScoreMyShoppingBean> items, boolean isLoadMore);
    }

    interface PracticeScoreMyShoppingPresenter {
        void showError(String msg, boolean isLoadMore);
        void showItems(List<PracticeScoreMyShoppingBean> items, boolean isLoadMore);
        void loadItems(String volId, String page);
    }

    interface PracticeScoreMyShoppingModel {
        void loadItems(String volId, String page);
    }
}
