/*
 * Each public method fires one asynchronous POST and maps its two outcomes onto distinct presenter
 * methods, so the screen can tell which request failed. beginPk errors go to showError, answerPk
 * errors to showNotice, pkTimeout errors to showProgress, and sign-in errors to showMessage.
 * Nothing here orders or cancels requests, so responses arrive in whatever order they come back.
 */
package com.elledor.party.party.test.compare;

import com.elledor.party.common.PartyUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.party.PartyCompareBean;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;

/**
 * The PK requests (beginPk, answerPk, pkTimeout) with the party token as the Authorization header,
 * and the party sign-in that renews the token; results come back through the presenter.
 */
public class PartyCompareModel implements PartyCompareContract.PartyCompareModel {
    /**
     * The presenter that created this model; every callback reports through it, none directly to
     * the view.
     */
    private PartyComparePresenter presenter;

    public PartyCompareModel(PartyComparePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadQuestion(String token) {
        // Only the token is sent; the request has no parameters.
        EasyHttp.post(PartyUrl.beginPkUrl)
                .headers("Authorization", token)
                .execute(new SimpleCallBack<PartyCompareBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showError(e.getMsg());
                    }

                    @Override
                    public void onSuccess(PartyCompareBean data) {
                        presenter.showQuestion(data);
                    }
                });
    }

    @Override
    public void submitAnswer(String token, int pkRecordId, int questionId, String answer, int seconds) {
        // Numbers go out as text: pkRecordId 12 is sent as "12".
        EasyHttp.post(PartyUrl.answerPkUrl)
                .headers("Authorization", token)
                .params("pkRecordId", pkRecordId + "")
                .params("questionId", questionId + "")
                .params("answer", answer)
                .params("seconds", seconds + "")
                .execute(new SimpleCallBack<PartyCompareBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showNotice(e.getMsg());
                    }

                    @Override
                    public void onSuccess(PartyCompareBean data) {
                        presenter.showAnswerResult(data);
                    }
                });
    }

    @Override
    public void loadRecord(String token, int pkRecordId) {
        // Only the record id is needed; a success is shown as the match's record.
        EasyHttp.post(PartyUrl.pkTimeoutUrl)
                .headers("Authorization", token)
                .params("pkRecordId", pkRecordId + "")
                .execute(new SimpleCallBack<PartyCompareBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showProgress(e.getMsg());
                    }

                    @Override
                    public void onSuccess(PartyCompareBean data) {
                        presenter.showRecord(data);
                    }
                });
    }

    @Override
    public void loadUserInfo() {
        // The only request without an Authorization header; the stored site id is turned into text
        // and the phone is sent as stored.
        EasyHttp.post(PartyUrl.loginUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("phone", CommonUtils.getInstance().getPhone())
                .execute(new SimpleCallBack<PartyLoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showMessage(e.getMsg());
                    }

                    @Override
                    public void onSuccess(PartyLoginBean data) {
                        presenter.showUserInfo(data);
                    }
                });
    }
}
