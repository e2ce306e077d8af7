/*
 * Links an ActNewVoteView to an ActNewVoteModel that it builds with itself as the callback. Votes
 * submitted here come back through showVoteResult or showError and are passed to the view
 * unchanged.
 */
package com.elledor.module_activities.act.player.newlist;

import com.google.gson.JsonArray;

public class ActNewVotePresenter implements ActNewVoteContract.ActNewVotePresenter{

    private ActNewVoteContract.ActNewVoteView view;

    private ActNewVoteModel model;

    public ActNewVotePresenter(ActNewVoteContract.ActNewVoteView view) {
        this.view = view;
        this.model = new ActNewVoteModel(this);
    }

    @Override
    public void submitVote(String actId, String userName, JsonArray playVote) {
        model.submitVote(actId,userName,playVote);
    }

    @Override
    public void showVoteResult(String result) {
        view.showVoteResult(result);
    }

    @Override
    public void showError(String error) {
        view.showError(error);
    }
}
