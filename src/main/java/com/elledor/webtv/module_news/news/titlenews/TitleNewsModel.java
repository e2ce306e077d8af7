/*
 * Sends a GET request with the news id, tag name and site id to the news count endpoint, parses a
 * successful reply into an ApiResult and does nothing on error. The presenter is stored when the
 * model is built.
 */
package com.elledor.webtv.module_news.news.titlenews;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_news.common.NewsUrl;

public class TitleNewsModel implements TitleNewsContract.TitleNewsModel {
    private TitleNewsPresenter presenter;

    public TitleNewsModel(TitleNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestNews( String id) {
        // Tag name and site id come from the shared CommonUtils instance; the site id is turned
        // into a string with String.valueOf, since params takes strings.
        GetRequest getRequest = EasyHttp.get(NewsUrl.newsCountUrl)
                .params("newsId", id)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()));
        getRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that is not valid JSON makes fromJson throw inside this callback.
                ApiResult apiResult = new Gson().fromJson(result, ApiResult.class);
                apiResult.getCode();
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
