/*
 * Sends follow and unfollow requests for a scoop to the server as GET calls through EasyHttp. Each
 * request carries the current user's name and the scoop id as query parameters. The two methods
 * differ only in the target URL. Both run asynchronously, so they return before the server
 * answers.
 */
package com.elledor.webtv.module_broke.scoop.itemview;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_broke.common.BrokeUrl;

public class ScoopItemModel implements ScoopItemContract.ScoopItemModel {
    private ScoopItemPresenter presenter;

    public ScoopItemModel(ScoopItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void cancelAttention(String id) {
        // The user name is read on every call, so a login change between calls is picked up by the
        // next request.
        String userName = CommonUtils.getInstance().getUserName();
        GetRequest getRequest = EasyHttp.get(BrokeUrl.ATTENTION_UNSUBSCRIBE_URL);
        getRequest.params("userName", userName);
        getRequest.params("borkeId", id);
        // execute hands the response to this callback later, so a caller gets no result from
        // cancelAttention itself.
        getRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {
                new Gson().fromJson(s, ApiResult.class).getCode();
            }
        });
    }

    @Override
    public void addAttention(String id) {
        // Builds the same request as cancelAttention, only against the add URL.
        String userName = CommonUtils.getInstance().getUserName();
        GetRequest getRequest = EasyHttp.get(BrokeUrl.ATTENTION_ADD_URL);
        getRequest.params("userName", userName);
        getRequest.params("borkeId", id);
        getRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {
                new Gson().fromJson(s, ApiResult.class).getCode();
            }
        });
    }
}
