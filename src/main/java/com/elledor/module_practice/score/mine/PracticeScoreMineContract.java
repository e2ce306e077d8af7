/*
 * Declares the view, model and presenter sides of the personal score screen. The presenter repeats
 * the view's display callbacks and the model's load, save and mode calls, so it can sit between
 * the two.
 */
package com.elledor.module_practice.score.mine;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

public interface PracticeScoreMineContract {
    /**
     * Implemented by PracticeScoreMineFragment, which acts on showVolunteerDetail and showError
     * and leaves the other four methods empty.
     */
    interface PracticeScoreMineView {
        void showVolunteerDetail(PracticeVolunteerDetailBean detailBean);

        void showError(String type);

        void showUploadToken(UpTokenBean token, boolean showInitView);

        void showMessage(String type);

        void setLoading(boolean isLoading);

        void showTip(String tip);

    }

    interface PracticeScoreMineModel {
        void saveUserInfo(String userName, String userId);

        void loadVolunteerDetail(String userId);

        void setVolunteerMode(boolean isVolunteer);
    }

    interface PracticeScoreMinePresenter {
        void showVolunteerDetail(PracticeVolunteerDetailBean detailBean);

        void showError(String type);

        void saveUserInfo(String userName, String volunteer);

        void loadVolunteerDetail(String volunteerId);

        void showUploadToken(UpTokenBean token, boolean showInitView);

        void showMessage(String type);

        void setLoading(boolean isLoading);

        void setVolunteerMode(boolean isVolunteer);

        void showTip(String tip);
    }
}
