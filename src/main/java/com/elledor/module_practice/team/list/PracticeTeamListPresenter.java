/*
 * Links the team-list view to a PracticeTeamListModel that it creates itself. Calls from the view
 * go to the model, and the model's callbacks go to the view unchanged. It keeps no state beyond
 * these two references.
 */
package com.elledor.module_practice.team.list;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;

import java.util.List;

public class PracticeTeamListPresenter implements PracticeTeamListContract.PracticeTeamListPresenter {
    private PracticeTeamListModel model;
    private PracticeTeamListContract.PracticeTeamListView view;

    public PracticeTeamListPresenter(PracticeTeamListContract.PracticeTeamListView view) {
        this.view = view;
        // Passing this lets the model's callbacks reach the view through the presenter's show and
        // append methods.
        this.model = new PracticeTeamListModel(this);
    }

    @Override
    public void showTeamList(List<PracticeTeamBean> teams, boolean append) {
        view.showTeamList(teams, append);
    }

    @Override
    public void checkVolunteer(String name, String page) {
        model.checkVolunteer(name, page);
    }

    @Override
    public void showEmptyState(String msg, boolean append) {
        view.showEmptyState(msg, append);
    }

    @Override
    public void loadTeamList(final String page, String type, boolean isVolunteer) {
        model.loadTeamList(page, type, isVolunteer);
    }

    @Override
    public void appendTeamList(List<PracticeTeamBean> teams, boolean append) {
        view.appendTeamList(teams, append);
    }

    @Override
    public void loadMyTeams(String volId) {
        model.loadMyTeams(volId);
    }

    @Override
    public void loadStreetTeams(String phone) {
        model.loadStreetTeams(phone);
    }

    @Override
    public void showVolunteerStatus(PracticeIsVolunteerBean bean) {
        view.showVolunteerStatus(bean);
    }
}
