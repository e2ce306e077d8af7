/*
 * Declares the three roles of the sign-up screen. The view shows results and state, the presenter
 * takes requests from the view and results from the model, and the model makes the network
 * requests. Calls go from view to presenter to model, and model results come back through
 * presenter methods that pass them to the matching view method.
 */
package com.elledor.module_activities.act.signup;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.ActivityViewBean;
import com.elledor.webtv.commonlib.entity.act.ActivityViewOptionBean;
import com.elledor.webtv.commonlib.entity.act.PlayerResultBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;

import java.util.HashMap;
import java.util.List;

public interface SignUpActContract {
    interface SignUpActView {
        void showViews(List<ActivityViewBean> list);

        void showSignError(int code, String message);

        void onSuccess();

        /**
         * Queried during submission to decide which uploaded image entry is flagged as the shown
         * one.
         */
        int getSelectedViewId();

        void showMessage(String message);

        void onUpTokenReceived(UpTokenBean bean, boolean isFromRequest);

        void showEmpty();

        void setLoadingState(boolean isLoading);

        void onCheckComplete();

        void onError(String errMsg);
    }

    interface SignUpActPresenter {
        void showError(int code, String errMsg);

        void showViews(List<ActivityViewBean> list);

        void signUp(String actId);

        void onSuccess();

        void loadActivityViews(int actId);

        void submitWork(List<PlayerResultBean> playerResultBeans, List<UploadBean> uploadBeans, int actId, String workName, String workDescription, String phoneNum, String applyUrl);

        /**
         * Matches chosen option names to option beans and returns their ids as a comma-separated
         * string.
         */
        String getOptionIds(List<String> stringList, List<ActivityViewOptionBean> activityViewOptionBeans);

        String joinIds(List<String> stringList);

        void showMessage(String message);

        void showSignError(int code, String message);

        void onUpTokenReceived(UpTokenBean bean, boolean isInit);

        void setLoadingState(boolean isLoading);

        void requestUpToken(boolean isChecking);

        void onCheckComplete();
    }

    interface SignUpActModel {
        void signUp(String actId);

        void submitForm(HashMap<String, String> datas);

        void fetchUpToken(boolean isChecking);

        void fetchActivityViews(int actId);
    }
}
