/*
 * Sends the interaction-message requests for the presenter. Each call builds a form-style
 * parameter string, encrypts it with DESedeUtil under a key made from the current timestamp, and
 * posts it to CircleUrl.BASE_URL with that same timestamp in the query. fetchMessages hands either
 * the parsed list or a failure back to the presenter it was built with, so its results come back
 * through InteractionContract callbacks rather than as return values. markRead sends its request
 * without reporting anything to the presenter.
 */
package com.elledor.webtv.module_circle.circle.msg.action;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.InteractionMessageBean;
import com.elledor.webtv.module_circle.common.CircleUrl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InteractionModel implements InteractionContract.InteractionModel {

    /**
     * Target for fetch results, set once in the constructor; InteractionPresenter passes itself in
     * here.
     */
    private final InteractionContract.InteractionPresenter presenter;

    public InteractionModel(InteractionContract.InteractionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void markRead(int aMsgId) {
        // The timestamp has millisecond precision, and the one formatted string goes into both the
        // key and the URL query, so both must come from this single format call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = sdf.format(new Date());
        String SDESKEY = "XX" + timeStamp + "XXXXX";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timeStamp;
        String userName = CommonUtils.getInstance().getUserName();
        // The method field selects the server action, and msgId names the message to flag for this
        // user on this site.
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=flagInteract&username=" + userName + "&msgId=" + aMsgId;
        String body = DESedeUtil.encrypt(SDESKEY, params);
        // desKey receives the same key that encrypted the body, together with encrypted(true).
        EasyHttp.post(url)
                .upString(body)
                .encrypted(true)
                .desKey(SDESKEY)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ApiResult result = new Gson().fromJson(s, ApiResult.class);
                        result.getCode();
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Override
    public void fetchMessages(int lastMsgId, final int type) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = sdf.format(new Date());
        String SDESKEY = "XX" + timeStamp + "XXXXX";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timeStamp;
        String userName = CommonUtils.getInstance().getUserName();

        // Besides the site and user, lastMsgId is the only value that changes from call to call,
        // and it is sent exactly as the caller gives it.
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=interactList&username=" + userName + "&lastMsgId=" + lastMsgId;
        String body = DESedeUtil.encrypt(SDESKEY, params);
        EasyHttp.post(url)
                .upString(body)
                .encrypted(true)
                .desKey(SDESKEY)
                .execute(new SimpleCallBack<List<InteractionMessageBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Any request or parsing failure becomes a parameterless onLoadFailed, so
                        // the ApiException detail is not passed on.
                        presenter.onLoadFailed();
                    }

                    @Override
                    public void onSuccess(List<InteractionMessageBean> bean) {
                        presenter.onLoaded(bean, type);
                    }
                });
    }
}
