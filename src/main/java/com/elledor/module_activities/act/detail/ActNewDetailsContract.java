/*
 * Declares the three roles of the activity detail screen. The view renders details, errors and
 * action results, and the model performs the network requests. The presenter sits between them,
 * forwarding view requests to the model and model callbacks to the view.
 */
package com.elledor.module_activities.act.detail;

import com.elledor.webtv.commonlib.entity.act.ActDetailsBean;

public interface ActNewDetailsContract {

    interface ActDetailsView {
        /**
         * 显示信息
         */
        void showDetails(ActDetailsBean bean, CharSequence status, ActNewDetailsPresenter.ViewPageAdapter pageAdapter);

        /**
         * 显示错误信息
         */
        void showError(int errorType, String message);

        /**
         * 提交操作成功
         */
        void onActionSuccess();

        /**
         * 显示信息
         */
        void showMessage(String message);

        /**
         * signUpState is -1 when the sign-up request itself failed, otherwise the server's non-200
         * result code.
         */
        void onFailure(int signUpState);

        void onSuccess();
    }

    /**
     * In the implementation, errorType 0 reports failures as error type 1 and any other value as
     * error type 2.
     */
    interface ActDetailsModel {
        /**
         * 加载详情
         */
        void loadDetails(int actId, int errorType);

        /**
         * 提交操作
         */
        void submitAction(String actId, String flag);

        /**
         * actId travels as text; the presenter's signUp converts its Integer argument before
         * calling this.
         */
        void signUp(String actId);

    }

    interface ActDetailsPresenter {
        /**
         * 显示错误信息
         */
        void showError(int errorType, String message);

        /**
         * 加载详情
         */
        void loadDetails(int actId, int errorType);

        /**
         * 提交操作成功
         */
        void onActionSuccess();

        /**
         * Takes an int id, which the implementation converts to the String that the model's
         * submitAction expects.
         */
        void submitAction(int actId, String flag);

        void signUp(Integer actId);

        /**
         * 加载完成回调
         */
        void onDetailsLoaded(ActDetailsBean bean);

        /**
         * 显示信息
         */
        void showMessage(String message);

        /**
         * 失败回调
         */
        void onFailure(int signUpState);

        /**
         * 成功
         */
        void onSuccess();
    }
}
