/*
 * Issues the startup requests and reports each result to the presenter. requestToken posts the
 * device id, and requestConfig fetches the app configuration for the current tag name and site id,
 * caching a successful reply with Hawk before passing it on. Error code 202 from the config
 * request is reported as a loaded null config; every other config error and every token error goes
 * to the matching error callback.
 */
package com.elledor.module_home.main;

import com.orhanobut.hawk.Hawk;
import com.elledor.module_home.common.HomeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.entity.home.TokenBean;

/**
 * 启动引导页Model
 */
public class MainModel implements MainContract.MainModel {
    /**
     * Concrete presenter that receives every callback; set once in the constructor.
     */
    private MainPresenter presenter;

    public MainModel(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestToken(String deviceId) {
        PostRequest postRequest = EasyHttp.post(HomeUrl.TOKEN).params("token", deviceId);
        postRequest.execute(new SimpleCallBack<TokenBean>() {
            @Override
            public void onError(ApiException e) {
                presenter.onTokenError();
            }

            @Override
            public void onSuccess(TokenBean apiResult) {
                presenter.onTokenLoaded(apiResult);
            }
        });
    }

    @Override
    public void requestConfig() {
        // Both values are read when the request is built; siteId is turned into a string for the
        // parameter.
        final String tagName = CommonUtils.getInstance().getTagName();
        final String siteId = CommonUtils.getInstance().getSiteId() + "";

        EasyHttp.get(HomeUrl.APP_CONFIG)
                .params("tagName", tagName)
                .params("siteId", siteId)
                .execute(new SimpleCallBack<AppConfigBean>() {
                    @Override
                    public void onError(ApiException e) {
                        //code:202 时按空配置处理
                        if (e.getCode() == 202) {
                            // The presenter gets null here, so onConfigLoaded has to accept a
                            // missing config.
                            presenter.onConfigLoaded(null);
                        }else{
                            presenter.onConfigError();
                        }
                    }

                    @Override
                    public void onSuccess(AppConfigBean appConfig) {
                        //缓存config数据
                        Hawk.put("config", appConfig);
                        // The cache write comes first, so code running from onConfigLoaded can
                        // already read the "config" key.
                        presenter.onConfigLoaded(appConfig);
                    }
                });
    }
}
