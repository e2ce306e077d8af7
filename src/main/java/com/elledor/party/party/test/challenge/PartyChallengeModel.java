/*
 * Sends the challenge screen's four requests as POSTs through EasyHttp and hands each outcome to
 * the presenter. Every request except checkProfile sends the token as the Authorization header.
 * Each error path goes to a different presenter method (warning, submit error, message, error), so
 * the view can react to each request separately. Results arrive only through callbacks, so callers
 * get nothing back on return.
 */
package com.elledor.party.party.test.challenge;

import com.elledor.party.common.PartyUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.party.PartyChallengeBean;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;

public class PartyChallengeModel implements PartyChallengeContract.PartyChallengeModel {
    /**
     * Holds the concrete presenter class rather than the contract interface, so this model can
     * only report to PartyChallengePresenter.
     */
    private PartyChallengePresenter presenter;

    public PartyChallengeModel(PartyChallengePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadChallenge(String token, int recordId) {
        EasyHttp.post(PartyUrl.passTimeoutUrl)
                .headers("Authorization", token)
                .params("recordId", recordId + "")
                .execute(new SimpleCallBack<PartyChallengeBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failure here is reported as a warning rather than an error, which
                        // keeps it apart from startChallenge failures.
                        presenter.showWarning(e.getMsg());
                    }

                    @Override
                    public void onSuccess(PartyChallengeBean data) {
                        presenter.showChallenge(data);
                    }
                });
    }

    @Override
    public void submitAnswer(String token, int recordId, int questionId, String answer, int seconds) {
        EasyHttp.post(PartyUrl.answerPassUrl)
                .headers("Authorization", token)
                .params("recordId", recordId + "")
                .params("questionId", questionId + "")
                .params("answer", answer)
                .params("seconds", seconds + "")
                .execute(new SimpleCallBack<PartyChallengeBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showSubmitError(e.getMsg());
                    }

                    @Override
                    public void onSuccess(PartyChallengeBean data) {
                        presenter.showSubmitResult(data);
                    }
                });
    }

    @Override
    public void checkProfile() {
        // There is no Authorization header here; the site id and phone number from CommonUtils are
        // sent instead.
        EasyHttp.post(PartyUrl.loginUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("phone", CommonUtils.getInstance().getPhone())
                .execute(new SimpleCallBack<PartyLoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // For code 201 the server text is replaced with a fixed prompt asking the
                        // user to fill in their details. Any other code shows the server message,
                        // and both cases go through showMessage.
                        if (e.getCode() == 201) {
                            presenter.showMessage("请补充资料！");
                        } else {
                            presenter.showMessage(e.getMsg());
                        }
                    }

                    @Override
                    public void onSuccess(PartyLoginBean data) {
                        presenter.showProfile(data);
                    }
                });
    }

    @Override
    public void startChallenge(String token) {
        // Sends no body parameters. On success the returned bean goes to showQuestion, and a
        // failure goes to showError.
        EasyHttp.post(PartyUrl.beginPassUrl)
                .headers("Authorization", token)
                .execute(new SimpleCallBack<PartyChallengeBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showError(e.getMsg());
                    }

                    @Override
                    public void onSuccess(PartyChallengeBean data) {
                        presenter.showQuestion(data);
                    }
                });
    }
}
