/*
 * Connects the team rank activity to its model. It builds the model bound to itself, forwards
 * loadTeams down, and passes showMessage and showList results back up to the activity unchanged.
 */
package com.elledor.module_practice.rank.team;

import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;

import java.util.List;

public class PracticeTeamRankPresenter implements PracticeTeamRankContract.PracticeTeamRankPresenter {

    private PracticeTeamRankActivity activity;
    private PracticeTeamRankModel model;

    public PracticeTeamRankPresenter(PracticeTeamRankActivity activity) {
        this.activity = activity;
        // The model keeps this presenter as the target for its asynchronous results.
        this.model = new PracticeTeamRankModel(this);
    }

    @Override
    public void showMessage(String message, boolean more) {
        activity.showMessage(message, more);
    }

    @Override
    public void showList(List<PracticeTeamBean> projects, boolean more) {
        activity.showList(projects, more);
    }

    @Override
    public void loadTeams(String page, int type) {
        model.loadTeams(page, type);
    }
}
