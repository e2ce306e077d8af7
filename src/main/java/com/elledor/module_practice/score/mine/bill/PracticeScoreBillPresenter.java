/*
 * Relays bill requests from the activity to a model it creates itself and passes the model's list
 * or error message back to that activity unchanged; the model holds this presenter, so the pair is
 * created together in this constructor.
 */
package com.elledor.module_practice.score.mine.bill;

import com.elledor.webtv.commonlib.entity.civilized.PracticeScoreBillBean;

import java.util.List;

public class PracticeScoreBillPresenter implements PracticeScoreBillContract.PracticeScoreBillPresenter {

    private PracticeScoreBillActivity view;
    private PracticeScoreBillModel model;

    public PracticeScoreBillPresenter(PracticeScoreBillActivity view) {
        this.view = view;
        model = new PracticeScoreBillModel(this);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void loadBills(String volId, String year, String month) {
        model.loadBills(volId, year, month);
    }

    @Override
    public void showBills(List<PracticeScoreBillBean> bills) {
        view.showBills(bills);
    }
}
