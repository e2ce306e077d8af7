/*
 * Sends the sign-up screen's network requests with EasyHttp and reports each outcome to the
 * presenter given at construction. Form submission and upload-token requests encrypt their body
 * with DESede under a key built from a millisecond timestamp, send that timestamp as a query
 * parameter, and decrypt the reply with the same key. The sign-up check and the view list request
 * send plain parameters. Every callback only forwards to the presenter, which decides what the
 * view sees.
 */
package com.elledor.module_activities.act.signup;

import com.elledor.module_activities.R;
import com.elledor.module_activities.common.ActUrl;
import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.ActivityViewBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SignUpActModel implements SignUpActContract.SignUpActModel {
    private final SignUpActContract.SignUpActPresenter presenter;

    public SignUpActModel(SignUpActContract.SignUpActPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void signUp(String actId) {
        // Posts the current user name and activity id. Any successful reply counts as a completed
        // check and its body is not read, while a failure shows the generic error string.
        String url = ActUrl.isSignUrl;
        String userName = CommonUtils.getInstance().getUserName();
        EasyHttp.post(url)
                .params("userName", userName)
                .params("actId", actId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showMessage(ContextUtilts.getInstance().getContext().getString(R.string.error_str));
                    }

                    @Override
                    public void onSuccess(String avoid) {
                        presenter.onCheckComplete();
                    }

                });
    }

    @Override
    public void submitForm(HashMap<String, String> map) {
        // The 17-digit millisecond timestamp is computed once and reused for both the key and the
        // query string, so the two always agree within one request.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");//设置日期格式
        String checkString = sdf.format(new Date());
        // the encryption key is derived from the request timestamp
        String key = "<KEY_PREFIX>" + checkString + "<KEY_SUFFIX>";

        String url = ActUrl.joinActEncryptUrl + "?timestamp=" + checkString;
        // Flattens the map into key=value pairs joined by '&'. For example, {actId=5, phone=123}
        // becomes "actId=5&phone=123&", then "actId=5&phone=123" once the trailing '&' is removed.
        // Pair order follows HashMap iteration. The map must not be empty, or deleteCharAt is
        // called with index -1 and throws.
        StringBuilder sb = new StringBuilder();
        for (String keyName : map.keySet()) {
            sb.append(keyName).append("=")
                    .append(map.get(keyName))
                    .append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        EasyHttp.post(url)
                .upString(DESedeUtil.encrypt(key, sb.toString()))
                .setEncrypt(true)
                .setDecryptKey(key)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        e.toString();
                        // Every failure maps to code -1 with the sign-up error string, and the
                        // exception's details are not passed on.
                        presenter.showSignError(-1, ContextUtilts.getInstance().getContext().getString(R.string.error_sign));
                    }

                    @Override
                    public void onSuccess(String token) {
                        presenter.onSuccess();
                    }

                });
    }

    @Override
    public void fetchUpToken(boolean isInitializing) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String checkString = sdf.format(new Date());
        String key = "<KEY_PREFIX>" + checkString + "<KEY_SUFFIX>";
        // Requests an upload token for the current site, using the same timestamp-keyed encryption
        // as submitForm.
        EasyHttp.post(CommonUtils.getInstance().getBaseUrl() + "?timestamp=" + checkString)
                .upString(DESedeUtil.encrypt(key, "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=getUpToken&type=3"))
                .setEncrypt(true).setDecryptKey(key)
                .execute(new SimpleCallBack<UpTokenBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // The caller's flag is echoed back on both paths: to setLoadingState on
                        // failure, and alongside the token on success.
                        presenter.setLoadingState(isInitializing);
                    }

                    @Override
                    public void onSuccess(UpTokenBean bean) {
                        presenter.onUpTokenReceived(bean, isInitializing);
                    }
                });
    }

    @Override
    public void fetchActivityViews(int actId) {
        String actIdString = String.valueOf(actId);
        EasyHttp.get(ActUrl.playerViewUrl)
                .params("actId", actIdString)
                .execute(new SimpleCallBack<List<ActivityViewBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Uses code 2, which SignUpActPresenter.showError does not read; only the
                        // message reaches the view.
                        presenter.showError(2, ContextUtilts.getInstance().getContext().getString(R.string.error_str));
                    }

                    @Override
                    public void onSuccess(List<ActivityViewBean> list) {
                        presenter.showViews(list);
                    }

                });
    }
}
