/*
 * Declares the three roles of the activity-detail screen: a view that renders results, a presenter
 * that takes requests and relays results, and a model that performs the requests.
 */
package com.elledor.module_practice.activity.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;

public interface PracticeActDetailContract {
    /**
     * The screen implements these callbacks. Each one receives the final outcome of a request, so
     * none of them returns a value.
     */
    interface PracticeActDetailView {
        void showLikeCount(int count);

        void showActDetail(PracticeAcitivityBean acitivityBean);

        void showLikeError(String msg);

        void showSignResult(boolean flag);

        void showMessage(String msg);

        void showVolunteerState(PracticeIsVolunteerBean volunteerBean);
    }

    /**
     * Repeats the view's show methods so that model results can pass through it, and adds the
     * request methods that it hands to the model.
     */
    interface PracticeActDetailPresenter {
        void showLikeCount(int count);

        void showActDetail(PracticeAcitivityBean acitivityBean);

        void showLikeError(String msg);

        void showSignResult(boolean flag);

        void showMessage(String msg);

        void checkVolunteer(String phone);

        void loadActDetail(String actId, String phone);

        void likeActivity(String actId, String phone);

        void signUpActivity(String actId, String volId);

        void showVolunteerState(PracticeIsVolunteerBean volunteerBean);
    }

    /**
     * Request methods only. Results come back later through the presenter's show methods, not as
     * return values.
     */
    interface PracticeActDetailModel {
        void checkVolunteer(String phone);

        void loadActDetail(String actId, String phone);

        void likeActivity(String actId, String phone);

        void signUpActivity(String actId, String volId);
    }
}
