/*
 * Declares the three roles of the practice activity list. The Model issues the list requests, the
 * View shows either a list or a message, and the Presenter sits between them. The Presenter's load
 * methods mirror the Model's, and its result methods mirror the View's.
 */
package com.elledor.module_practice.activity;

import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

public interface PracticeActContract {
    interface PracticeActModel {
        void loadActivitiesByOrg(String orgId, String page);

        void loadSiteActivities(String page, String status, String keystr, String type);

        void loadActivitiesByInst(String instId, String page, String userId);
    }

    interface PracticeActView {
        void showMessage(String msg, boolean manualMore);

        void showList(List<PracticeAcitivityBean> lists, boolean isMore);
    }

    interface PracticeActPresenter {
        void showMessage(String msg, boolean manualMore);

        void showList(List<PracticeAcitivityBean> lists, boolean isMore);

        void loadActivitiesByOrg(String orgId, String page);

        void loadSiteActivities(String page, String status, String keystr, String type);

        void loadActivitiesByInst(String instId, String page, String userId);
    }
}
