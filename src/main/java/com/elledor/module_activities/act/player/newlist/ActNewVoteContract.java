/*
 * Defines the view, presenter and model roles for submitting several votes at once. The model
 * reports back through the presenter's showVoteResult and showError, which mirror the view's
 * methods.
 */
package com.elledor.module_activities.act.player.newlist;

import com.google.gson.JsonArray;

public interface ActNewVoteContract {

    interface ActNewVoteView{

        void showVoteResult(String result);

        void showError(String error);
    }


    interface ActNewVotePresenter{

        void submitVote(String actId, String userName, JsonArray playVote);

        void showVoteResult(String result);

        void showError(String error);
    }


    interface ActNewVoteModel{

        void submitVote(String actId, String userName, JsonArray playVote);

    }

}
