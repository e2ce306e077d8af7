/*
 * Connects the activity-list fragment to its model: changeState picks a model request from the
 * list type, and results or errors from the model go straight back to the view. The constructor
 * builds its own model bound to itself, so the view to presenter to model and back loop is fixed
 * at construction.
 */
package com.elledor.module_activities.act;

import com.elledor.webtv.commonlib.entity.act.ActivityListTempBean;

import java.util.List;

public class ActivityTempPresenter implements ActivityTempContract.ActivityTempPresenter {
    public static final int TYPE_ALL = 1;
    public static final int TYPE_SIGNED_UP = 2;
    public static final int TYPE_COLLECTION = 3;
    private final ActivityTempContract.ActivityTempView view;
    private final ActivityTempModel model;

    public ActivityTempPresenter(ActivityTempContract.ActivityTempView view) {
        this.view = view;
        this.model = new ActivityTempModel(this);
    }

    @Override
    public void showError(int errorType, String msg) {
        view.onError(msg);
    }

    @Override
    public void changeState(int lastActivityId, int type) {
        // Types other than 1, 2 and 3 match no case, so no request is sent and neither showList
        // nor onError is called.
        switch (type) {
            case TYPE_ALL:
                model.requestActivities(lastActivityId);
                break;
            case TYPE_SIGNED_UP:
                model.requestSignedUpActivities(lastActivityId);
                break;
            case TYPE_COLLECTION:
                model.requestCollectedActivities(lastActivityId);
                break;
        }
    }

    @Override
    public void updateList(List<ActivityListTempBean> response) {
        //传回数据到V层更新
        view.showList(response);
    }

}
