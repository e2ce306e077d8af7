/*
 * Connects the challenge view to its model. It creates the model with itself as the callback,
 * passes the four request calls straight to the model and passes each show call straight to the
 * view. It holds no state beyond these two references.
 */
package com.elledor.party.party.test.challenge;

import com.elledor.webtv.commonlib.entity.party.PartyChallengeBean;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;

public class PartyChallengePresenter implements PartyChallengeContract.PartyChallengePresenter {

    private PartyChallengeContract.PartyChallengeView view;
    private PartyChallengeModel model;

    public PartyChallengePresenter(PartyChallengeContract.PartyChallengeView view) {
        this.view = view;
        // Passing this lets the model's asynchronous callbacks reach the view through the show
        // methods below.
        model = new PartyChallengeModel(this);
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void showSubmitError(String msg) {
        view.showSubmitError(msg);
    }

    @Override
    public void showChallenge(PartyChallengeBean bean) {
        view.showChallenge(bean);
    }

    @Override
    public void showWarning(String msg) {
        view.showWarning(msg);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void showQuestion(PartyChallengeBean bean) {
        view.showQuestion(bean);
    }

    @Override
    public void loadChallenge(String token, int recordId) {
        // The call only delegates; the result comes back later through showChallenge or
        // showWarning.
        model.loadChallenge(token, recordId);
    }

    @Override
    public void submitAnswer(String token, int recordId, int questionId, String answer, int seconds) {
        // The outcome returns through showSubmitResult on success or showSubmitError on failure.
        model.submitAnswer(token, recordId, questionId, answer, seconds);
    }

    @Override
    public void checkProfile() {
        model.checkProfile();
    }

    @Override
    public void startChallenge(String token) {
        model.startChallenge(token);
    }

    @Override
    public void showSubmitResult(PartyChallengeBean bean) {
        view.showSubmitResult(bean);
    }

    @Override
    public void showProfile(PartyLoginBean bean) {
        view.showProfile(bean);
    }
}
