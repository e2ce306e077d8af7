/*
 * Declares the three roles of the activity list: a model that requests pages of all, signed-up or
 * collected activities by the last activity id, a presenter that is told of results and errors,
 * and a view that shows a list or an error message.
 */
package com.elledor.module_activities.act;

import com.elledor.webtv.commonlib.entity.act.ActivityListTempBean;

import java.util.List;

/**
 * Contract between the activity list fragment, its presenter and its model.
 */
public interface ActivityTempContract {

    interface ActivityTempView {
        void onError(String msg);

        void showList(List<ActivityListTempBean> list);
    }

    interface ActivityTempPresenter {
        void showError(int errorType, String msg);

        void changeState(int lastActivityId, int type);

        void updateList(List<ActivityListTempBean> response);
    }

    interface ActivityTempModel {
        void requestActivities(int lastActivityId);

        void requestSignedUpActivities(int lastActivityId);

        void requestCollectedActivities(int lastActivityId);
    }
}
