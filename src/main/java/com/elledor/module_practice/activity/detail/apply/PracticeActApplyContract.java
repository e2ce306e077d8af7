/*
 * Declares the three roles of the apply screen: the view callbacks the activity implements, the
 * presenter that both starts work and relays results, and the model's three network requests. The
 * needSubmit flag travels from requestUpToken to onUpTokenLoaded or onUploadFailed. That tells the
 * view whether the token request was part of a submit.
 */
package com.elledor.module_practice.activity.detail.apply;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

public interface PracticeActApplyContract {
    interface PracticeActApplyView {
        void showActivities(List<PracticeAcitivityBean> list);
        void showLoadError(String msg);
        void onUpTokenLoaded(UpTokenBean upTokenBean,boolean needSubmit);
        void onSubmitSuccess(String msg);
        void showSubmitError(String msg);
        void onUploadFailed(boolean needSubmit);
    }

    interface PracticeActApplyPresenter {
        void loadActivities(String volId);
        void onUpTokenLoaded(UpTokenBean upTokenBean,boolean needSubmit);
        void showActivities(List<PracticeAcitivityBean> list);
        void showLoadError(String msg);
        void requestUpToken(boolean needSubmit);
        /**
         * imgs is the comma-joined list of uploaded image URLs built by the activity.
         */
        void submitApply(String volId, String title, String desc, String actId, String creator,String imgs);
        void onSubmitSuccess(String msg);
        void showSubmitError(String msg);
        void onUploadFailed(boolean needSubmit);
    }

    interface PracticeActApplyModel {
        void loadActivities(String volId);
        void requestUpToken(boolean needSubmit);
        void submitApply(String volId, String title, String desc, String actId, String creator,String imgs);
    }
}
