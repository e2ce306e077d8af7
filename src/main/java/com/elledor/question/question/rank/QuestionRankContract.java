/*
 * Declares the view, presenter and model roles for the leaderboard. A request carries the id, rank
 * type, sort key and a cursor (last username, best number, times), all as strings. Results and
 * errors return with a flag that separates a load-more page from a first-page load.
 */
package com.elledor.question.question.rank;

import com.elledor.webtv.commonlib.entity.question.QuestionRankBean;

import java.util.List;

/**
 * @describe 排行榜
 */
public interface QuestionRankContract {

    interface QuestionRankView {

        void showError(String msg, boolean isOnRefresh);

        void showRankList(List<QuestionRankBean> rankList, boolean isOnRefresh);
    }

    interface QuestionRankPresenter {

        void requestRank(String id, String rankType, String sortKey, String lastUsername, String lastBestNum, String lastTimes);

         void showError(String msg, boolean isOnRefresh);

         void showRankList(List<QuestionRankBean> rankList, boolean isOnRefresh);
    }

    interface QuestionRankModel {

        void requestRank(String id, String rankType, String sortKey, String lastUsername, String lastBestNum, String lastTimes);
    }
}
