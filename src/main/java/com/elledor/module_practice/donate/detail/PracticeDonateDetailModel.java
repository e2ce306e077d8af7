/*
 * Sends the donation form to the server and reports the outcome to the presenter. submit posts the
 * seven form values plus the current site id. It then reads the response body as JSON into
 * ApiResult and chooses success or error by its code. Failures at the request level go through a
 * separate callback with its own message.
 */
package com.elledor.module_practice.donate.detail;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;

public class PracticeDonateDetailModel implements PracticeDonateDetailContract.PracticeDonateDetailModel {

    private PracticeDonateDetailPresenter presenter;

    public PracticeDonateDetailModel(PracticeDonateDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void submit(String donateId, String name, String address, String phone, String postNum, String content, String remark) {
        // donateId is sent under the key "addrId" and postNum under "posCode", so the server field
        // names differ from the local parameter names.
        EasyHttp.post(PracticeUrl.PRACTICE_DONATE_ADD)
                .params("addrId", donateId)
                .params("name", name)
                .params("address", address)
                .params("phone", phone)
                .params("posCode", postNum)
                .params("content", content)
                .params("remark", remark)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(s, ApiResult.class);
                        // Only code 200 counts as success; any other code in a delivered response
                        // produces the error message.
                        if (apiResult.getCode() == 200) {
                            presenter.onSubmitSuccess("提交成功！");
                        } else {
                            presenter.onSubmitError("提交出错，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // This message differs from the non-200 message, so the two kinds of
                        // failure show different text to the user.
                        presenter.onSubmitError("提交失败，请稍后再试！");
                    }
                });
    }
}
