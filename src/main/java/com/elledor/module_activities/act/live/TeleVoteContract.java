/*
 * Declares the vote list's view, model and presenter roles. The presenter loads votes for an
 * activity and link, then reports either the data or an error message back to the view.
 */
package com.elledor.module_activities.act.live;

import android.app.Activity;

import com.elledor.webtv.commonlib.entity.act.TeleVoteBean;

public interface TeleVoteContract {

    interface TeleVoteView {

        void showVoteList(TeleVoteBean bean);

        void showError(String msg);

    }

    interface TeleVoteModel {
        // 获取投票列表
        void loadTeleVote(String actId, String linkId, String flag);
    }

    interface TeleVotePresenter {

        void loadVotes(Activity activity, String actId, String linkId);

        void onDataLoaded(TeleVoteBean bean);

        void onError(String msg);

        void onDestroy();
    }

}
