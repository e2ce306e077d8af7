/*
 * Fetches a volunteer's detail with a GET request carrying the id as "volId", and reports back
 * through the presenter given in the constructor. A success passes the parsed detail straight on.
 * An error becomes one of two user messages, chosen by the error code.
 */
package com.elledor.module_practice.newhome.code;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

public class PracticeQRCodeModel implements PracticeQRCodeContract.PracticeQRCodeModel {
    private PracticeQRCodePresenter presenter;

    public PracticeQRCodeModel(PracticeQRCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestDetail(String volId) {
        // The result arrives later through the callback below, never as a return value.
        EasyHttp.get(PracticeUrl.PRACTICE_GET_VOL_ACTS_LIST)
                .params("volId", volId)
                .execute(new SimpleCallBack<PracticeVolunteerDetailBean>() {

                    @Override
                    public void onError(ApiException e) {
                        // code 202 is shown as empty content
                        if (e.getCode() == 202) {
                            // The "暂无" in this message is what the activity's showError looks for
                            // when choosing the empty-content image instead of the error image.
                            presenter.showError("暂无任何内容！");
                        } else {
                            // Any other error code gets the same generic retry text.
                            presenter.showError("请求出错，请稍后再试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeVolunteerDetailBean item) {
                        presenter.showDetail(item);
                    }
                });
    }
}
