/*
 * Declares the view, presenter and model roles for the activity list screen. The presenter repeats
 * both view callbacks and both model requests, so it sits between them. The list callback carries
 * an isLoadMore flag alongside the data.
 */
package com.elledor.module_practice.score.mine.act;

import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

public interface PracticeScoreMyActivityContract {

    interface PracticeScoreMyActivityView {
        void showLoading(String msg, boolean status);

        void showActivities(List<PracticeAcitivityBean> practiceAcitivityBeans, boolean isLoadMore);
    }

    interface PracticeScoreMyActivityPresenter {
        void showLoading(String msg, boolean status);

        void showActivities(List<PracticeAcitivityBean> practiceAcitivityBeans, boolean isLoadMore);

        /**
         * Both requests take the volunteer id; the detail request is keyed by uuid and the list
         * request by instId.
         */
        void requestActivityDetail(String uuid, String volId);

        void requestActivityList(String instId, String volId);
    }

    interface PracticeScoreMyActivityModel {
        void requestActivityDetail(String uuid, String volId);

        void requestActivityList(String instId, String volId);
    }

}
