/*
 * Declares the view, presenter and model roles for the team list screen. The view can replace the
 * list, append to it, show an empty state or show a volunteer status, and each list callback also
 * carries a hasMore flag. The presenter repeats those callbacks and adds four loaders. These match
 * the model's four methods by name and parameters, so requests pass from presenter to model and
 * results come back through the presenter.
 */
package com.elledor.module_practice.team.list;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;

import java.util.List;

public interface PracticeTeamListContract {
    interface PracticeTeamListView {
        void showTeamList(List<PracticeTeamBean> data, boolean hasMore);

        void showEmptyState(String type, boolean hasMore);

        void appendTeamList(List<PracticeTeamBean> data, boolean hasMore);

        void showVolunteerStatus(PracticeIsVolunteerBean data);
    }

    interface PracticeTeamListPresenter {
        void showTeamList(List<PracticeTeamBean> data, boolean hasMore);

        void showEmptyState(String type, boolean hasMore);

        void appendTeamList(List<PracticeTeamBean> data, boolean hasMore);

        void showVolunteerStatus(PracticeIsVolunteerBean data);

        void loadTeamList(String instId, String volunteerId, boolean isFirst);

        void loadStreetTeams(String streetId);

        void loadMyTeams(String volunteerId);

        void checkVolunteer(String instId, String volunteerId);
    }

    interface PracticeTeamListModel {
        void loadTeamList(String instId, String volunteerId, boolean isFirst);

        void loadMyTeams(String volunteerId);

        void loadStreetTeams(String streetId);

        void checkVolunteer(String instId, String volunteerId);
    }
}
