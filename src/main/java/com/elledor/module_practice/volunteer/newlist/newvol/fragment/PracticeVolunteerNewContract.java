/*
 * Declares the model, view and presenter roles for one sorted volunteer list. Loading is requested
 * by a page number passed as a string. Results come back through showVolunteers or showError,
 * where isLoadMore tells whether the data belongs to a follow-up page rather than the first one.
 */
package com.elledor.module_practice.volunteer.newlist.newvol.fragment;

import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

public interface PracticeVolunteerNewContract {
    interface PracticeVolunteerNewModel {
        void loadByPoints(String page);

        public void loadByProject(String page);

        public void loadByTime(String page);
    }

    interface PracticeVolunteerNewView {
        void showError(String message, boolean isLoadMore);

        void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean isLoadMore);
    }

    interface PracticeVolunteerNewPresenter {

        void loadByPoints(String page);

        void showError(String message, boolean isLoadMore);

        void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean isLoadMore);

        public void loadByProject(String page);

        public void loadByTime(String page);
    }
}
