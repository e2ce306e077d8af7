/*
 * Declares the order screen's contract: a view that shows load and submit results, a model with
 * three network requests, and a presenter whose request methods mirror the model's and whose
 * callbacks mirror the view's. The activity calls requestUpToken(true) when a submit needs a token
 * and expects onUpTokenReceived to carry the same flag back.
 */
package com.elledor.module_practice.order;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;

public interface PracticeOrderContract {

    interface PracticeOrderModel {

        void fetchOrderDetail(String instId);

        void postOrder(String orderId, String matterId, String addressText, String contentText, String nameText, String userName, String typeText, String images, String phoneText);

        /**
         * The flag tells the receiver of the token whether to resume a submission.
         */
        void fetchUpToken(boolean isSubmit);

    }

    interface PracticeOrderView {

        void showOrderDetail(PracticeOrderListBean data);

        void showLoadError(String error);

        void onUpTokenReceived(UpTokenBean qiniuToken, boolean isSubmit);

        void onSubmitSuccess(String success);

        void onSubmitFailed(String error);

        void onUploadFailed(boolean isFailed);


    }


    interface PracticeOrderPresenter {

        void loadOrderDetail(String instId);

        void showOrderDetail(PracticeOrderListBean data);

        void showLoadError(String error);

        void requestUpToken(boolean isSubmit);

        void onUpTokenReceived(UpTokenBean qiniuToken, boolean isSubmit);

        void onSubmitSuccess(String success);

        void onUploadFailed(boolean isFailed);

        void onSubmitFailed(String error);

        void submitOrder(String orderId, String matterId, String addressText, String contentText, String nameText, String userName, String typeText, String images, String phoneText);
    }
}
