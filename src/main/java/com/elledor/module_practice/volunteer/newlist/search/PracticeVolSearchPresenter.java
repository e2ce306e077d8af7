/*
 * Passes calls both ways between the activity and the model without changing them. Searches go
 * down to the model, and results or errors from the model go back to the activity.
 */
package com.elledor.module_practice.volunteer.newlist.search;

import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

/**
 * 志愿者搜索页-视图提供
 */
public class PracticeVolSearchPresenter implements PracticeVolSearchContract.PracticeVolSearchPresenter{
    private PracticeVolSearchActivity activity;
    private PracticeVolSearchModel model;

    public PracticeVolSearchPresenter(PracticeVolSearchActivity activity) {
        this.activity = activity;
        // The model is given this presenter, so its network callbacks return here and then reach
        // the activity.
        model = new PracticeVolSearchModel(this);
    }

    @Override
    public void showVolunteers(List<PracticeVolunteerBean> practiceVolunteerBeanList, boolean isMore) {
        activity.showVolunteers(practiceVolunteerBeanList, isMore);
    }

    @Override
    public void searchVolunteers(String key, String page) {
        model.searchVolunteers(key, page);
    }

    @Override
    public void showError(String errorMessage, boolean isLoadMore) {
        activity.showError(errorMessage, isLoadMore);
    }
}
