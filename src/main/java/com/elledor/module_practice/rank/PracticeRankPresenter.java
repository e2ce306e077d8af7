/*
 * Relays rank requests from the view to a PracticeRankModel it creates, and passes the model's
 * results and error messages back to the view unchanged.
 */
package com.elledor.module_practice.rank;

import com.elledor.webtv.commonlib.entity.civilized.PracticeRankBean;

public class PracticeRankPresenter implements PracticeRankContract.PracticeRankPresenter {

    private PracticeRankContract.PracticeRankView mView;
    private PracticeRankModel mModel;

    public PracticeRankPresenter(PracticeRankContract.PracticeRankView view){
        this.mView = view;
        // The model is handed this presenter so that its HTTP callbacks land in showRank and
        // showError here.
        mModel = new PracticeRankModel(this);
    }

    @Override
    public void showRank(PracticeRankBean rankBean) {
        mView.showRank(rankBean);
    }

    @Override
    public void showError(String msg) {
        mView.showError(msg);
    }

    @Override
    public void loadRankData(String instId, int type) {
        mModel.loadRankData(instId, type);
    }
}
