/*
 * Relays calls between the fragment and the model. Load calls go straight to a model created in
 * the constructor, and the model's results go straight back to the view. It keeps no state beyond
 * these two references, so every result is delivered to the view passed to the constructor.
 */
package com.elledor.module_practice.volunteer.newlist.newvol.fragment;

import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

public class PracticeVolunteerNewPresenter implements PracticeVolunteerNewContract.PracticeVolunteerNewPresenter {
    private PracticeVolunteerNewModel model;
    private PracticeVolunteerNewContract.PracticeVolunteerNewView view;

    public PracticeVolunteerNewPresenter(PracticeVolunteerNewContract.PracticeVolunteerNewView view) {
        this.view = view;
        // The model receives this presenter so its request callbacks can report back through it.
        model = new PracticeVolunteerNewModel(this);
    }

    public void loadByPoints(String page) {
        model.loadByPoints(page);
    }

    @Override
    public void showError(String message, boolean isLoadMore) {
        view.showError(message, isLoadMore);
    }

    @Override
    public void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean isLoadMore) {
        view.showVolunteers(volunteers, isLoadMore);
    }

    @Override
    public void loadByProject(String page) {
        model.loadByProject(page);
    }

    @Override
    public void loadByTime(String page) {
        model.loadByTime(page);
    }
}
