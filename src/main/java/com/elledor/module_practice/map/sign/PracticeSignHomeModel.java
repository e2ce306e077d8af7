/*
 * Sends volunteer sign-in and sign-out requests as POSTs carrying the activity id, the qrCode
 * value and the address, and reports each result to the presenter. The two methods differ only in
 * endpoint and fixed error text. Each response body is read as a raw string and parsed with Gson
 * into ApiResult. Only code 200 counts as success; any other code passes the server's message to
 * showError.
 */
package com.elledor.module_practice.map.sign;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;

public class PracticeSignHomeModel implements PracticeSignHomeContract.PracticeSignHomeModel {
    /**
     * Receives all outcomes; supplied by the presenter that creates this model.
     */
    private PracticeSignHomePresenter presenter;

    public PracticeSignHomeModel(PracticeSignHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void sign(String actId, String qRcode, String addr) {
        PostRequest request = EasyHttp.post(PracticeUrl.PRACTICE_VOL_SIGN)
                .params("actId", actId)
                .params("qrCode", qRcode)
                .params("addr", addr);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Failures raised by the request itself get a fixed sign-in failure text, whatever
                // the exception's code.
                presenter.showError("签到失败，请稍后再试！");
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                ApiResult apiResult = gson.fromJson(response, ApiResult.class);
                // For example, a body whose code is 500 shows its message through showError
                // instead of calling onSignInSuccess.
                if (apiResult.getCode() == 200) {
                    presenter.onSignInSuccess();
                } else {
                    presenter.showError("" + apiResult.getMessage());
                }
            }
        });
    }

    @Override
    public void signOut(String actId, String qRcode, String addr) {
        PostRequest request = EasyHttp.post(PracticeUrl.PRACTICE_VOL_SIGN_OUT)
                .params("actId", actId)
                .params("qrCode", qRcode)
                .params("addr", addr);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Same pattern as sign, but with the sign-out failure text.
                presenter.showError("签退失败，请稍后再试！");
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                ApiResult apiResult = gson.fromJson(response, ApiResult.class);
                if (apiResult.getCode() == 200) {
                    presenter.onSignOutSuccess();
                } else {
                    presenter.showError("" + apiResult.getMessage());
                }
            }
        });
    }
}
