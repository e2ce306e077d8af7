/*
 * Declares the model, view and presenter roles for the volunteer list. The presenter combines the
 * model's request methods with forwarding methods that match the view's display methods. The
 * loadMore flag passed with each list or message lets the view decide whether to replace its
 * content or add to it.
 */
package com.elledor.module_practice.volunteer.list;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

public interface PracticeVolunteerContract {
    /**
     * Request side: each method starts a load whose outcome is reported through the presenter's
     * show methods rather than returned.
     */
    interface PracticeVolunteerModel {
        void loadVolunteersByOrg(String insId, String page);
        void loadVolunteersByTeam(String teamId, String search, String page);
        void checkVolunteer(String name);
        void searchVolunteers(String name, String status);
        void loadVolunteersByTeamId(String openId);
    }

    interface PracticeVolunteerView {
        /**
         * The show and append methods take the same arguments, and loadMore is carried along
         * separately from the choice between them.
         */
        void showVolunteers(List<PracticeVolunteerBean> list, boolean loadMore);
        void appendVolunteers(List<PracticeVolunteerBean> list, boolean loadMore);
        void showMessage(String msg, boolean loadMore);
        void showVolunteerStatus(PracticeIsVolunteerBean bean);
    }

    /**
     * The interface name is spelled this way; implementations must use it as written.
     */
    interface PraciceVolunteerPresenter {
        void loadVolunteersByOrg(String insId, String page);
        void loadVolunteersByTeam(String teamId, String search, String page);
        void checkVolunteer(String name);
        void searchVolunteers(String name, String status);
        void showVolunteers(List<PracticeVolunteerBean> list, boolean loadMore);
        void appendVolunteers(List<PracticeVolunteerBean> list, boolean loadMore);
        void showMessage(String msg, boolean loadMore);
        /**
         * Takes a single String; the model's matching method names it openId.
         */
        void loadVolunteersByTeamId(String teamBean);
        void showVolunteerStatus(PracticeIsVolunteerBean bean);
    }
}
