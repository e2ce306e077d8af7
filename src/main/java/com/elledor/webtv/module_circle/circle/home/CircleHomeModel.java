/*
 * Fetches the topic tag list for the current site with an encrypted POST and reports the outcome
 * to a CircleHomePresenter. Each call builds a fresh key from a fixed prefix, the current time and
 * a fixed suffix. It encrypts the form body with that key and gives the same key to the request.
 */
package com.elledor.webtv.module_circle.circle.home;

import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.module_circle.common.CircleUrl;
import com.elledor.webtv.module_circle.common.CircleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CircleHomeModel implements CircleHomeContract.CircleModel {
    private CircleHomePresenter presenter;

    public CircleHomeModel(CircleHomePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void getTopic() {
        // yyyyMMddHHmmssSSS yields 17 digits, from the year down to milliseconds. The same string
        // goes into both the key and the URL query, so a single request uses a single timestamp.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = dateformat.format(new Date());
        final String key = "<KEY_PREFIX>" + timestamp + "<KEY_SUFFIX>";
        int ctyId = CommonUtils.getInstance().getSiteId();
        // For site id 5 the plain body is siteId=5&method=tagList before encryption.
        String body = "siteId=" + ctyId + "&method=tagList";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        PostRequest request = EasyHttp.post(url)
                .upString(DESedeUtil.encrypt(key, body))
                .setEncrypt(true)
                .setSecretKey(key);
        request.execute(new SimpleCallBack<List<CircleHomeBean.TagList>>() {

            @Override
            public void onError(ApiException e) {
                // Errors always use type 2, which the presenter shows as a network error, with a
                // message looked up from the error code.
                presenter.dispatchError(2, CircleUtils.getErrorMessage(e.getCode()));
            }

            @Override
            public void onSuccess(List<CircleHomeBean.TagList> tagList) {
                // A null list is reported as empty with type 1. An empty but non-null list goes to
                // showTags, where the topic row shows its placeholder.
                if (tagList != null) {
                    presenter.showTags(tagList);
                } else {
                    presenter.dispatchError(1, "暂无任何话题！");
                }
            }
        });
    }
}
