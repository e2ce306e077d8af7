/*
 * Sends praise and collect as GET requests carrying the current user's name and the item id, then
 * reports a success flag with the same id to the presenter given at construction. Neither method
 * returns anything; the outcome arrives only through the asynchronous callback.
 */
package com.elledor.webtv.module_broke.utils.itemview;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_broke.common.BrokeUrl;

public class ScoopItemModel implements ScoopItemContract.ScoopItemModel{
    /**
     * Receives every result; it is the concrete presenter, which passes results on to its view.
     */
    private ScoopItemPresenter presenter;
    public ScoopItemModel(ScoopItemPresenter presenter){
        this.presenter =presenter;
    }
    @Override
    public void praise(String id) {
        String userName = CommonUtils.getInstance().getUserName();
        // Calls the URL constant ATTENTION_UNSUBSCRIBE_URL; the parameter keys "userName" and
        // "borkeId" are sent as written.
        GetRequest request = EasyHttp.get(BrokeUrl.ATTENTION_UNSUBSCRIBE_URL)
                .params("userName",userName)
                .params("borkeId",id);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Any request failure becomes false for the same id.
                presenter.onPraiseResult(false,id);
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // Only CODE_OK counts as success; any other code in a parsed reply is reported as
                // false.
                ApiResult apiResult = gson.fromJson(response,ApiResult.class);
                if (apiResult.getCode() == ApiResult.CODE_OK){
                    presenter.onPraiseResult(true,id);
                }else {
                    presenter.onPraiseResult(false,id);
                }

            }
        });
    }

    @Override
    public void collect(String id) {
        String userName = CommonUtils.getInstance().getUserName();
        // Same flow as praise, against ATTENTION_ADD_URL and reporting through onCollectResult.
        GetRequest request = EasyHttp.get(BrokeUrl.ATTENTION_ADD_URL)
                .params("userName",userName)
                .params("borkeId",id);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                presenter.onCollectResult(false,id);
            }

            @Override
            public void onSuccess(String response) {
                Gson gson  = new Gson();
                ApiResult apiResult = gson.fromJson(response,ApiResult.class);
                if (apiResult.getCode() == ApiResult.CODE_OK){
                    presenter.onCollectResult(true,id);
                }else {
                    presenter.onCollectResult(false,id);
                }
            }
        });
    }
}
