/*
 * Makes the two HTTP calls for the detail screen with EasyHttp and reports every result to the
 * presenter, never to the view. loadDetail sends a GET with itemId and receives the response as a
 * PracticeShopListBean. exchange sends a POST with site id, item id, volunteer id and phone. It
 * reads the body as a raw string and parses it into ApiResult to inspect the code: 200 means
 * success, and any other code, or -1 for a failed request, goes to handleExchangeCode.
 */
package com.elledor.module_practice.score.shop.detail;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeShopListBean;

public class PracticeScoreShopDetailModel implements PracticeScoreShopDetailContract.PracticeScoreShopDetailModel {
    private PracticeScoreShopDetailPresenter presenter;


    public PracticeScoreShopDetailModel(PracticeScoreShopDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadDetail(String itemId) {
        GetRequest getRequest = EasyHttp.get(PracticeUrl.PRACTICE_GOODS_DETAIL)
                .params("itemId", itemId);
        getRequest.execute(new SimpleCallBack<PracticeShopListBean>() {
            @Override
            public void onError(ApiException e) {
                // Code 202 maps to a message containing "暂无". The activity uses that text to show
                // the empty-content image instead of the error image.
                if (e.getCode() == 202) {
                    presenter.showLoadError("暂无该商品详情内容！");
                }else {
                    presenter.showLoadError("获取详情失败，请稍后再试！");
                }
            }

            @Override
            public void onSuccess(PracticeShopListBean shopBean) {
                presenter.showDetail(shopBean);
            }
        });
    }

    @Override
    public void exchange(String itemId, String volId, String phone) {
        PostRequest postRequest = EasyHttp.post(PracticeUrl.PRACTICE_GOODS_EXCHANGE)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("itemId", itemId)
                .params("volId", volId)
                .params("phone", phone);
        // The body is taken as a raw String so the result code can be read here. Without that, a
        // non-200 code could not be routed to handleExchangeCode.
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Every request-level failure is reduced to -1, which the presenter shows as its
                // generic purchase error.
                presenter.handleExchangeCode(-1);
            }

            @Override
            public void onSuccess(String s) {
                ApiResult result = new Gson().fromJson(s, ApiResult.class);
                // Only 200 counts as success. For example, 304 goes to handleExchangeCode and is
                // shown as an out-of-stock message.
                if (result.getCode() == 200) {
                    //兑换成功
                    presenter.onExchangeSuccess("兑换成功，请在我兑换的商品中查收！");
                } else {
                    presenter.handleExchangeCode(result.getCode());
                }
            }
        });
    }
}
