/*
 * Sits between the volunteer list view and PracticeVolunteerModel, passing each request down to
 * the model and each model result up to the view unchanged. The constructor creates its own model
 * bound to this presenter, so the view and the model are linked only through it. No call needs any
 * setup beyond construction.
 */
package com.elledor.module_practice.volunteer.list;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

public class PracticeVolunteerPresenter implements PracticeVolunteerContract.PraciceVolunteerPresenter {

    private PracticeVolunteerContract.PracticeVolunteerView view;
    /**
     * Created in the constructor with a reference back to this presenter, which the model uses for
     * all its callbacks.
     */
    private PracticeVolunteerModel model;

    public PracticeVolunteerPresenter(PracticeVolunteerContract.PracticeVolunteerView view) {
        this.view = view;
        this.model = new PracticeVolunteerModel(this);
    }

    @Override
    public void showVolunteers(List<PracticeVolunteerBean> volunteerList, boolean isLoadMore) {
        view.showVolunteers(volunteerList, isLoadMore);
    }

    @Override
    public void searchVolunteers(String key, String page) {
        model.searchVolunteers(key, page);
    }

    @Override
    public void showMessage(String message, boolean isLoadMore) {
        view.showMessage(message, isLoadMore);
    }

    @Override
    public void appendVolunteers(List<PracticeVolunteerBean> list, boolean hasNextPage) {
        view.appendVolunteers(list, hasNextPage);
    }

    @Override
    public void loadVolunteersByOrg(String orgId, String page) {
        model.loadVolunteersByOrg(orgId, page);
    }

    @Override
    public void loadVolunteersByTeamId(String  page) {
        model.loadVolunteersByTeamId(page);
    }

    @Override
    public void checkVolunteer(String phone) {
        model.checkVolunteer(phone);
    }

    @Override
    public void loadVolunteersByTeam(String key, String page, String orgId) {
        model.loadVolunteersByTeam(key, page, orgId);
    }

    @Override
    public void showVolunteerStatus(PracticeIsVolunteerBean practiceIsVolunteerBean) {
        view.showVolunteerStatus(practiceIsVolunteerBean);
    }
}
