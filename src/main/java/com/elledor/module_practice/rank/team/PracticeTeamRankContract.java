/*
 * Declares the three roles of the team ranking screen: the view shows a list or a message, the
 * model loads a page for a type, and the presenter forwards calls both ways. In both view methods,
 * the more flag marks a page after the first.
 */
package com.elledor.module_practice.rank.team;

import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;

import java.util.List;

public interface PracticeTeamRankContract {

    interface PracticeTeamRankView {
        void showMessage(String message, boolean more);

        void showList(List<PracticeTeamBean> practiceList, boolean more);
    }

    interface PracticeTeamRankModel {
        void loadTeams(String page, int type);
    }

    interface PracticeTeamRankPresenter {
        void loadTeams(String page, int type);

        void showMessage(String message, boolean more);

        void showList(List<PracticeTeamBean> practiceList, boolean more);
    }
}
