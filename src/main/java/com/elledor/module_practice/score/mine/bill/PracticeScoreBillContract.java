/*
 * Declares the view, presenter and model roles for the score bill screen: a load is requested by
 * user id, year and month, and the result comes back as a bill list or an error message.
 */
package com.elledor.module_practice.score.mine.bill;

import com.elledor.webtv.commonlib.entity.civilized.PracticeScoreBillBean;

import java.util.List;

public interface PracticeScoreBillContract {

    interface PracticeScoreBillPresenter {
        void loadBills(String userId, String year, String month);

        void showBills(List<PracticeScoreBillBean> bills);

        void showError(String msg);

    }

    interface PracticeScoreBillView {
        void showBills(List<PracticeScoreBillBean> bills);

        void showError(String msg);

    }

    interface PracticeScoreBillModel {
        void loadBills(String userId, String year, String month);

    }

}
