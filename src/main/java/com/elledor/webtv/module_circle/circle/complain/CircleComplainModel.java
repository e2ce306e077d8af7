/*
 * Sends one report about a user or object and hands the outcome to the presenter. The request uses
 * a millisecond timestamp, a key derived from it, DESede-encrypted form parameters and
 * CircleUrl.BASE_URL with that timestamp in the query. The reply's code decides between the
 * success and error messages.
 */
package com.elledor.webtv.module_circle.circle.complain;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_circle.common.CircleUrl;
import com.elledor.webtv.module_circle.common.CircleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CircleComplainModel implements CircleComplainContract.ComplainModel {

    private CircleComplainPresenter presenter;

    public CircleComplainModel(CircleComplainPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 举报
     * @param objectId 被举报对象的id
     * @param dstUsername 被举报用户
     * @param type 举报类型
     * @param content 举报内容
     */
    @Override
    public void reportUser(String objectId, String dstUsername, String type, String content) {
        // The 17-digit stamp is used in both the key and the URL, so a key is never reused across
        // calls.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        // The free-text content is inserted as-is, without URL encoding, between the other fields.
        String param = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=report" + "&username=" + CommonUtils.getInstance().getUsername() + "&objectId=" + objectId + "&type=" + type
                + "&content=" + content + "&dstUsername=" + dstUsername;
        PostRequest request = EasyHttp.post(url)
                .upString(DESedeUtil.encrypt(key, param));
        request.encrypt(true).secretKey(key)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Every transport failure gives the same fixed message, whatever the
                        // exception holds.
                        presenter.showError("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(String t) {
                        Gson gson = new Gson();
                        // The raw string reply is parsed only for its code. CODE_OK means the
                        // report was accepted; any other code is turned into readable text by
                        // CircleUtils.
                        ApiResult apiResult = gson.fromJson(t,ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            presenter.showSuccess("举报成功！");
                        } else {
                            presenter.showError(CircleUtils.getErrorMessage(apiResult.getCode()));
                        }
                    }
                });
    }
}
