/*
 * Passes calls between the ranking view and its model. It creates the model with itself as the
 * callback target, forwards requestRank unchanged, and relays the error or list results straight
 * back to the view.
 */
package com.elledor.question.question.rank;

import com.elledor.webtv.commonlib.entity.question.QuestionRankBean;

import java.util.List;

public class QuestionRankPresenter implements QuestionRankContract.QuestionRankPresenter {
    private QuestionRankContract.QuestionRankView view;
    private QuestionRankModel model;


    public QuestionRankPresenter(QuestionRankContract.QuestionRankView view) {
        this.view = view;
        // The model keeps this presenter so its network callbacks can reach the view through
        // showError and showRankList.
        model = new QuestionRankModel(this);
    }

    @Override
    public void requestRank(final String subjectId, String range, String sort, final String lastPhone, String lastCorrectNumStr, String lastTimesStr) {
        model.requestRank(subjectId, range, sort, lastPhone, lastCorrectNumStr, lastTimesStr);
    }

    @Override
    public void showError(String msg, boolean isRefresh) {
        view.showError(msg,isRefresh);
    }

    @Override
    public void showRankList(List<QuestionRankBean> list, boolean isRefresh) {
        view.showRankList(list,isRefresh);
    }
}
