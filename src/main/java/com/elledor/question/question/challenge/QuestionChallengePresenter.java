/*
 * Sits between the challenge view and QuestionChallengeModel. The request methods (loadQuestion,
 * submitAnswer, loadRank, saveRecord) go straight to the model, and the model reports back through
 * the other methods, which go straight to the view. The presenter keeps no state of its own and
 * does no checks, so every result reaches the view unchanged, on whatever thread the model calls
 * it.
 */
package com.elledor.question.question.challenge;

import com.elledor.webtv.commonlib.entity.question.ClassicShareBean;
import com.elledor.webtv.commonlib.entity.question.QuestionChallengeBean;

/**
 * Passes the challenge screen's requests to the model and the model's results back to the view.
 */
public class QuestionChallengePresenter implements QuestionChallengeContract.QuestionChallengePresenter {
    private QuestionChallengeContract.QuestionChallengeView view;
    private QuestionChallengeModel model;

    /**
     * The view is assigned first, so it is already set when the model receives this presenter;
     * each presenter owns the model it creates.
     */
    public QuestionChallengePresenter(QuestionChallengeContract.QuestionChallengeView view) {
        this.view = view;
        model = new QuestionChallengeModel(this);
    }

    @Override
    public void showSubmitError(String message) {
        view.showSubmitError(message);
    }

    @Override
    public void loadQuestion(int id) {
        model.loadQuestion(id);
    }

    @Override
    public void timeOutSuccess(QuestionChallengeBean bean) {
        view.timeOutSuccess(bean);
    }

    @Override
    public void timeOutError(String result) {
        view.timeOutError(result);
    }

    @Override
    public void submitAnswer(String loginName, String answer) {
        model.submitAnswer(loginName, answer);
    }

    @Override
    public void showResult(String result) {
        view.showResult(result);
    }

    @Override
    public void loadRank(int resId, int rankId, int pageIndex) {
        model.loadRank(resId, rankId, pageIndex);
    }

    @Override
    public void saveRecord(int resId, int pageIndex, String answer, int duration) {
        model.saveRecord(resId, pageIndex, answer, duration);
    }

    @Override
    public void showShare(ClassicShareBean bean, String qrUrl) {
        view.showShare(bean, qrUrl);
    }

    @Override
    public void showCorrect(QuestionChallengeBean page) {
        view.showCorrect(page);
    }

    @Override
    public void showHistory(QuestionChallengeBean questionChallengeBean) {
        view.showHistory(questionChallengeBean);
    }
}
