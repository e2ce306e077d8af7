/*
 * Declares the view, presenter and model roles of the volunteer ranking screen. Load requests go
 * from presenter to model, and results come back from model to presenter to view through the show
 * methods. In the list and message methods, the boolean is true when the result belongs to a page
 * other than "1", that is, a load-more.
 */
package com.elledor.module_practice.rank.person;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

import java.util.List;

public interface PracticeScoreRankContract {
    interface PracticeScoreRankView {
        void showMessage(String message, boolean showMessage);

        void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean flag);

        void showVolunteerDetail(PracticeVolunteerDetailBean volunteer);

        void showVolunteerCheck(PracticeIsVolunteerBean volunteer);
    }

    interface PracticeScoreRankPresenter {
        void showMessage(String message, boolean showMessage);

        void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean flag);

        void showVolunteerCheck(PracticeIsVolunteerBean volunteer);

        /**
         * page is a numeric string starting at "1". The model maps type 1, 2 and 3 to rankings by
         * activity time, activity count and score.
         */
        void loadVolunteers(String page, int type);

        void loadVolunteerDetail(String volId);

        void showVolunteerDetail(PracticeVolunteerDetailBean detailBean);

        /**
         * The model answers through showVolunteerCheck, passing null when the request fails.
         */
        void checkVolunteer(String phone);
    }

    interface PracticeScoreRankModel {
        void loadVolunteers(String page, int type);

        void loadVolunteerDetail(String volId);

        void checkVolunteer(String phone);
    }
}
