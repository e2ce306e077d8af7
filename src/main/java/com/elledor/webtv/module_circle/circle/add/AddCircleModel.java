/*
 * Sends the server requests for creating a circle topic and hands each outcome to the presenter.
 * Each request posts to CircleUrl.BASE_URL with a millisecond timestamp in the query. A key built
 * from that same timestamp encrypts the form-style body through DESedeUtil and is also given to
 * EasyHttp as decryptKey, so the URL and key of one request must come from one timestamp. Replies
 * arrive asynchronously in SimpleCallBack and are forwarded to presenter methods. Coin rewards go
 * instead through the IntergralService that ARouter injects in the constructor.
 */
package com.elledor.webtv.module_circle.circle.add;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.circle.CircleCheckTypeBean;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.circle.CirclePostBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.service.IntergralService;
import com.elledor.webtv.module_circle.common.CircleUrl;
import com.elledor.webtv.module_circle.common.CircleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddCircleModel implements AddCircleContract.AddCircleModel {

    /**
     * Assigned only by the inject call in the constructor; gainCoin dereferences it without a null
     * check.
     */
    @Autowired(name = "/intergral/service")
    public IntergralService intergralService;
    private final AddCircleContract.AddCirclePresenter presenter;


    public AddCircleModel(AddCircleContract.AddCirclePresenter presenter) {
        this.presenter = presenter;
        // inject must run here, before any gainCoin call, since it is what assigns
        // intergralService.
        ARouter.getInstance().inject(this);
    }


    @Override
    public void loadTags() {
        // The pattern gives a 17-digit value down to milliseconds, used in both the query string
        // and the key below.
        final String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String secretKey = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        // The body is "siteId=<site>&method=tagList", encrypted with the per-request key, and the
        // same key is set as decryptKey for the reply, which is parsed into a tag list.
        EasyHttp.post(CircleUrl.BASE_URL+"?timestamp="+timestamp).upString(DESedeUtil.encrypt(secretKey, "siteId="+ CommonUtils.getInstance().getSiteId()+"&method=tagList")).encrypt(true).decryptKey(secretKey).execute(new SimpleCallBack<List<CircleHomeBean.TagList>>() {
            @Override
            public void onError(ApiException e) {
                presenter.onPublishSuccess();
            }

            @Override
            public void onSuccess(List<CircleHomeBean.TagList> tagLists) {
                presenter.showTags(tagLists);
            }
        });
    }

    @Override
    public void gainCoin(String v) {
        // On success the awarded CoinBean goes to the presenter; on failure the returned code
        // string is shown as a toast.
        intergralService.gainCoin("3", "gainCoin", new IntergralService.GainCoinCallBack() {
            @Override
            public void onSuccess(CoinBean coinBean) {
                presenter.onCoinsReward(coinBean);
            }

            @Override
            public void onFailure(String code) {
                presenter.showToast(code);
            }
        });
    }

    @Override
    public void postTopic(HashMap<String, String> map) {
        final String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String secretKey = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        // Joins the entries into key=value pairs separated by &, in HashMap iteration order, with
        // keys and values appended as they are; for example {a=1, b=2} can become "a=1&b=2".
        Iterator json = map.entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (json.hasNext()) {
            Map.Entry key = (Map.Entry) json.next();
            // The separator goes before every pair except the first, so there is no leading or
            // trailing &; an empty map gives an empty body.
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(key.getKey()).append("=").append(key.getValue());
        }
        EasyHttp.post(url).upString(DESedeUtil.encrypt(secretKey, sb.toString())).encrypt(true).decryptKey(secretKey).execute(new SimpleCallBack<CirclePostBean>() {
            @Override
            public void onError(ApiException e) {
                // Code 155 gets its own fixed message; every other code is turned into text by
                // CircleUtils.getErrorMessage.
                if(e.getCode() == 155){
                    presenter.onError("提交失败，您已被管理员限制言论！");
                }else {
                    presenter.onError(CircleUtils.getErrorMessage(e.getCode()));
                }

            }

            @Override
            public void onSuccess(CirclePostBean circlePostBean) {
                // Only the new topic's id is passed on to the presenter.
                int topicId = circlePostBean.getTopicId();
                presenter.onCreateResult(topicId);
            }
        });
    }

    @Override
    public void loadSiteMode(final boolean b) {
        final String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String secretKey = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        EasyHttp.post(CircleUrl.BASE_URL+"?timestamp="+timestamp).upString(DESedeUtil.encrypt(secretKey, "siteId="+ CommonUtils.getInstance().getSiteId()+"&method=siteInfo")).encrypt(true).decryptKey(secretKey).execute(new SimpleCallBack<CircleCheckTypeBean>() {
            @Override
            public void onError(ApiException e) {
                // A failed request reports mode 0, the same call a server reply with mode 0 would
                // produce.
                presenter.onUploadResult(0,b);
            }

            @Override
            public void onSuccess(CircleCheckTypeBean circleCheckTypeBean) {
                int mode = circleCheckTypeBean.getMode();
                presenter.onUploadResult(mode,b);
            }
        });
    }

    @Override
    public void loadUpToken(final boolean b) {
        final String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String secretKey = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        EasyHttp.post(CircleUrl.BASE_URL+"?timestamp="+timestamp).upString(DESedeUtil.encrypt(secretKey, "siteId="+ CommonUtils.getInstance().getSiteId()+"&method=getUpToken&type=2")).encrypt(true).decryptKey(secretKey).execute(new SimpleCallBack<UpTokenBean>() {
            @Override
            public void onError(ApiException e) {
                // Failure only hides the loading state; onUploadTokenResult is not called, so no
                // token reaches the presenter.
                presenter.hideLoading();
            }

            @Override
            public void onSuccess(UpTokenBean upTokenBean) {
                presenter.onUploadTokenResult(upTokenBean,b);
            }
        });
    }
}
