/*
 * Defines the three MVP roles of volunteer sign-up as nested interfaces. The activity implements
 * the view, which only receives results. The presenter has two sides: request methods it hands to
 * the model, and result methods the model calls back. The model performs the network calls.
 * Requests go view to presenter to model, and results come back asynchronously from model to
 * presenter to view.
 */
package com.elledor.module_practice.volunteer.sign;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignTagBean;

import java.util.List;

public interface PracticeVolunteerSignContract {
    /**
     * Result side only; each method is called with data or a ready-to-show message from a finished
     * request.
     */
    interface PracticeVolunteerSignView {
        void showTags(List<PracticeSignTagBean> typeTagList);
        void onTagsError(String message);
        void onSignInfoError(String message);
        /**
         * In the shown model, userList is null on plain failures and holds parsed entries only for
         * server codes 305 and 306.
         */
        void showSubmitResult(List<PracticeVolunteerSignActivity.ContractBean> userList, String message);
        void showSuccess(String msg);
        void showMessage(String msg);
        void showOrgs(List<PracticeListBean> list);
        /**
         * isHead is passed through unchanged from requestUpToken, so the receiver can tell which
         * upload request a token or error belongs to.
         */
        void onUpTokenResult(UpTokenBean data, boolean isHead);
        void onUpTokenError(boolean isHead);
        void showSignInfo(PracticeSignBean info);
    }

    /**
     * Repeats the view's result methods so the model can report through the presenter, and adds
     * the request methods that the presenter forwards to the model.
     */
    interface PracticeVolunteerSignPresenter {
        void showTags(List<PracticeSignTagBean> typeTagList);
        void onTagsError(String message);
        void onSignInfoError(String message);
        void showSubmitResult(List<PracticeVolunteerSignActivity.ContractBean> userList, String message);
        void showSuccess(String msg);
        void showMessage(String msg);
        void loadSignInfo();
        /**
         * The fifteen positional String parameters must stay in the same order in the presenter,
         * the model and every caller, since swapped arguments would still compile.
         */
        void submitApply(String sex,String address,String face,String name,String phone,String logo,String tag,String siteIds,
                         String site,String seat,String insId,String instype, final String instcode,String workplace,String fzr);
        void loadOrgs(String types);
        void loadTags();
        void signUpActivity(String name ,String phone, String sex,String activityId);
        void showOrgs(List<PracticeListBean> list);
        void onUpTokenResult(UpTokenBean data, boolean isHead);
        void onUpTokenError(boolean isHead);
        void requestUpToken(boolean isHead);
        void showSignInfo(PracticeSignBean info);
    }

    /**
     * Requests only; results are reported through the presenter, not returned.
     */
    interface PracticeVolunteerSignModel {
        void loadSignInfo();
        void submitApply(String sex,String address,String face,String name,String phone,String logo,String tag,String siteIds,
                         String site,String seat,String insId,String instype,String instcode,String workplace,String fzr);
        void loadOrgs(String types);
        void loadTags();
        void signUpActivity(String name ,String phone, String sex,String activityId);
        void requestUpToken(boolean isHead);
    }
}
