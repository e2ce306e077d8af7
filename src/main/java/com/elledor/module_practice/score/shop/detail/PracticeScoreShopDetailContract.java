/*
 * Declares the view, presenter and model roles for the shop detail screen. The presenter takes
 * requests from the view and passes them to the model. The model reports results back through the
 * presenter's callback methods, which then reach the view.
 */
package com.elledor.module_practice.score.shop.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeShopListBean;

public interface PracticeScoreShopDetailContract {
    interface PracticeScoreShopDetailView {
        void showDetail(PracticeShopListBean bean);

        void showLoadError(String msg);

        void onExchangeSuccess(String msg);

        void onExchangeError(String msg);
    }

    interface PracticeScoreShopDetailPresenter {
        void loadDetail(String itemId);

        void showDetail(PracticeShopListBean bean);

        void showLoadError(String msg);

        void exchange(String itemId, String volId, String phone);

        /**
         * The implementation passes either a server result code or -1 for a failed request.
         */
        void handleExchangeCode(int code);

        void onExchangeSuccess(String msg);
    }

    interface PracticeScoreShopDetailModel {
        void loadDetail(String itemId);

        void exchange(String itemId, String volId, String phone);
    }
}
