/*
 * Passes calls from the screen to the model unchanged and hands each model callback to the view
 * method of the same name. It adds no state, checks or threading. It builds its own
 * PartyCompareModel and gives it this, so presenter and model refer to each other for their whole
 * life.
 */
package com.elledor.party.party.test.compare;

import com.elledor.webtv.commonlib.entity.party.PartyCompareBean;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;

/**
 * Relay between the PK screen and its model.
 */
public class PartyComparePresenter implements PartyCompareContract.PartyComparePresenter {

    /**
     * The only receiver of results, set once in the constructor.
     */
    private PartyCompareContract.PartyCompareView view;
    private PartyCompareModel model;

    public PartyComparePresenter(PartyCompareContract.PartyCompareView view) {
        this.view = view;
        // Passing this lets every model callback come back through this presenter.
        model = new PartyCompareModel(this);
    }

    @Override
    public void loadQuestion(String token) {
        model.loadQuestion(token);
    }

    @Override
    public void submitAnswer(String token, int pkRecordId, int questionId, String answer, int seconds) {
        // seconds is forwarded as given; the presenter does not check it.
        model.submitAnswer(token, pkRecordId, questionId, answer, seconds);
    }

    @Override
    public void loadRecord(String token, int pkRecordId) {
        model.loadRecord(token, pkRecordId);
    }

    @Override
    public void loadUserInfo() {
        model.loadUserInfo();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void showQuestion(PartyCompareBean bean) {
        view.showQuestion(bean);
    }

    @Override
    public void showUserInfo(PartyLoginBean bean) {
        view.showUserInfo(bean);
    }

    @Override
    public void showAnswerResult(PartyCompareBean bean) {
        view.showAnswerResult(bean);
    }

    @Override
    public void showRecord(PartyCompareBean bean) {
        view.showRecord(bean);
    }

    @Override
    public void showNotice(String message) {
        view.showNotice(message);
    }

    @Override
    public void showProgress(String message) {
        view.showProgress(message);
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }
}
