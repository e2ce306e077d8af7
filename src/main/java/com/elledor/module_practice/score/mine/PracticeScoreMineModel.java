/*
 * Talks to the server for the "my score" screen and reports every outcome back through the
 * presenter it was built with. Each public method starts one asynchronous EasyHttp request and
 * returns at once. Results arrive in a SimpleCallBack, which hands success data, error texts or
 * tips to the presenter. The three requests are independent and share only the presenter
 * reference, so they can be called in any order.
 */
package com.elledor.module_practice.score.mine;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PracticeScoreMineModel implements PracticeScoreMineContract.PracticeScoreMineModel {
    /**
     * Receives every callback result; the presenter builds this model and passes itself in.
     */
    private PracticeScoreMinePresenter presenter;

    public PracticeScoreMineModel(PracticeScoreMinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void saveUserInfo(String id, String avatar) {
        // Posts the volunteer id with the new avatar value. The response comes back as a raw
        // string and is parsed here rather than by the callback.
        EasyHttp.post(PracticeUrl.NEWS_UPDATE_LOGO)
                .params("volId", id)
                .params("logo", avatar)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showTip("头像修改失败！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Only a parsed code of 200 counts as success; any other code shows the
                        // same failure tip as a transport error.
                        ApiResult apiResult = new Gson().fromJson(s, ApiResult.class);
                        if (apiResult.getCode() == 200) {
                            presenter.showMessage("头像修改成功！");
                        } else {
                            presenter.showTip("头像修改失败！");
                        }
                    }
                });
    }

    @Override
    public void loadVolunteerDetail(String volId) {
        EasyHttp.get(PracticeUrl.PRACTICE_GET_VOL_ACTS_LIST)
                .params("volId", volId)
                .execute(new SimpleCallBack<PracticeVolunteerDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A 202 code is shown as an empty-content message; every other error gets
                        // the generic try-again message.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何内容！");
                        } else {
                            presenter.showError("请求出错，请稍后再试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeVolunteerDetailBean practiceVolunteerDetailBean) {
                        presenter.showVolunteerDetail(practiceVolunteerDetailBean);
                    }
                });
    }

    @Override
    public void setVolunteerMode(final boolean isOpen) {
        // One timestamp, precise to milliseconds, goes both into the query string and into the
        // key, so the key matches this single request.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = sdf.format(new Date());
        String JLLP = "Z5";
        String SSXD = "I2863";
        // The key is the fixed prefix, then the timestamp, then the fixed suffix. The request body
        // is encrypted with it, and the same key is passed to secretKey for the encrypted
        // exchange.
        final String key = JLLP + timestamp + SSXD;

        EasyHttp.post(CommonUtils.getInstance().getServerUrl() + "?timestamp=" + timestamp)
                .upString(DESedeUtil.encrypt(key, "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=getUpToken&type=3"))
                .encrypt(true)
                .secretKey(key)
                .execute(new SimpleCallBack<UpTokenBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the requested mode is passed to setLoading; on success it
                        // travels with the token to showUploadToken.
                        presenter.setLoading(isOpen);
                    }

                    @Override
                    public void onSuccess(UpTokenBean upTokenBean) {
                        presenter.showUploadToken(upTokenBean, isOpen);
                    }
                });
    }
}
