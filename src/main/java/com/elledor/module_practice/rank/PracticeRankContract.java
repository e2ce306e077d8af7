package com.elledor.module_practice.rank;

import com.elledor.webtv.commonlib.entity.civilized.PracticeRankBean;

/**
 * Contracts for the rank overview (street, team and person tops of one institution).
 */
public interface PracticeRankContract {
    interface PracticeRankView {
        void showRank(PracticeRankBean rankBean);

        void showError(String msg);

        void onDataEmpty();
    }

    interface PracticeRankPresenter {
        void showRank(PracticeRankBean rankBean);

        void showError(String msg);

        void loadRankData(String instId, int type);
    }

    interface PracticeRankModel {
        void loadRankData(String instId, int type);
    }
}
