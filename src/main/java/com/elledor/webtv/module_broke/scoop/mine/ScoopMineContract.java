/*
 * Declares the model, view and presenter roles for the personal scoop screen. The presenter loads
 * or submits data, and the view receives the results as lists, messages or error states.
 */
package com.elledor.webtv.module_broke.scoop.mine;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

import java.util.List;

public interface ScoopMineContract {
    interface ScoopMineModel {
        void saveQuestion(String title, String content);
    }

    interface ScoopMineView {
        void showMessage(String message);

        void showError(String message);

        void showWarning(String message);

        void showScoopList(List<ScoopListBean> list, boolean isLast);

        void showEmpty(String message);

        void showNetworkError(String message);
    }

    /**
     * loadScoopList takes the same list and last-page flag that the view's showScoopList receives.
     */
    interface ScoopMinePresenter {
        void loadScoopPage(int type, String title);

        void submitQuestion(String keyword, String content);

        void loadScoopList(List<ScoopListBean> list, boolean isLast);
    }
}
