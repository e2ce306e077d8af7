/*
 * Sends a sign request and sorts the server reply into one of the presenter's three callbacks. The
 * request posts the scanned code, phone, current site id and sign type. A reply body is parsed as
 * ApiResult, and its code chooses success, sign-out prompt or error. A failed request reports the
 * exception message as an error.
 */
package com.elledor.module_practice.newhome.scan;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.module_practice.common.PracticeUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;

/**
 *
 * 文件名： PracticeScanModel
 * 描    述： 扫一扫管理
 */
public class PracticeScanModel implements PracticeScanContract.PracticeScanModel {
    private PracticeScanPresenter presenter;

    public PracticeScanModel(PracticeScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void submitSign(String phone, String qrCode, String signType) {
        EasyHttp.post(PracticeUrl.PRACTICE_VOL_SWIPE)
                .params("actQrCode", qrCode)
                .params("phone", phone)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("signType", signType)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        // The raw string body is parsed here, not by the HTTP layer, so the code
                        // field can be checked.
                        ApiResult apiResult = new Gson().fromJson(t, ApiResult.class);

                        // On 200 the message depends on signType. Any value other than "signIn"
                        // gets the sign-out text.
                        if (apiResult.getCode() == 200) {
                            //签到或签退成功
                            if (signType.equals("signIn")) {
                                presenter.showSuccessAndFinish("\u7b7e\u5230\u6210\u529f\uff01");
                            } else {
                                presenter.showSuccessAndFinish("\u7b7e\u9000\u6210\u529f\uff01");
                            }
                        } else if (apiResult.getCode() == 308||apiResult.getCode()==314) {
                            //已签到
                            presenter.showSignOutPrompt();
                        } else {
                            //失败
                            presenter.showError(PracticeUtils.getErrorMessage(apiResult.getCode()));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Transport and API failures pass their message straight to the view as a
                        // toast.
                        presenter.showError(e.getMessage());
                    }
                });
    }
}
