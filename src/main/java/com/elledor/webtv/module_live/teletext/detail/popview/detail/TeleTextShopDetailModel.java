/*
 * Issues the four network requests behind the item detail pop-up through EasyHttp and turns each
 * reply into a presenter callback. No method returns a result to its caller; results arrive later
 * in the SimpleCallBack handlers. Those handlers map server error codes and empty payloads to
 * display messages, so the view only ever receives text, beans, an order id or a stock count.
 */
package com.elledor.webtv.module_live.teletext.detail.popview.detail;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingUserInfoBean;
import com.elledor.webtv.module_live.common.LiveUrl;

public class TeleTextShopDetailModel implements TeleTextShopDetailContract.TeleTextShopDetailModel {
    /**
     * Callback target for every reply; set once by the constructor, which the presenter calls with
     * itself.
     */
    private TeleTextShopDetailPresenter presenter;
    public TeleTextShopDetailModel(TeleTextShopDetailPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void getUserInfo(String tel) {
        // Looks up the user's point balances by phone number within the current site, with the
        // site id turned into text by string concatenation. A failure here is reported as a load
        // error rather than an order error.
        EasyHttp.get(LiveUrl.orderScoreInfoUrl)// 获取用户信息
                .params("phone",tel)
                .params("siteId", CommonUtils.getInstance().getSiteId()+"")
                .execute(new SimpleCallBack<ShoppingUserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showLoadError("获取用户信息失败！");
                    }

                    @Override
                    public void onSuccess(ShoppingUserInfoBean userInfoBean) {
                        presenter.showUserInfo(userInfoBean);
                    }
                });
    }

    @Override
    public void submitExchange(String nickname, String tel, String itemId, String amount) {
        EasyHttp.post(LiveUrl.orderPurchaseUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId()+"")
                .params("name", nickname)
                .params("phone", tel)
                .params("itemId", itemId)
                .params("number", amount)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 303 means not enough points and 304 means not enough stock; every
                        // other code gets the generic retry message.
                        if(e.getCode() == 303){
                            presenter.showOrderError("积分不足！");
                        }else if(e.getCode() == 304){
                            presenter.showOrderError("库存不足！");
                        }else{
                            presenter.showOrderError("下单出错，请稍后再试！");
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The reply string is parsed again as ApiResult JSON to read its data
                        // field, which is expected to hold the new order id. An empty id is
                        // reported as out of stock instead of as success.
                        ApiResult result = new Gson().fromJson(s,ApiResult.class);
                        if(StringUtils.isEmpty((String) result.getData())){
                            presenter.showOrderError("库存不足！");
                        }else{
                            presenter.showOrderSuccess((String) result.getData());
                        }
                    }
                });
    }

    @Override
    public void getShoppingList(String itemId) {
        EasyHttp.get(LiveUrl.itemDetailsUrl)
                .params("itemId", itemId)
                .execute(new SimpleCallBack<ShoppingListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 produces a message containing the word the view checks for, so
                        // that case gets the empty-content image instead of the error image.
                        if(e.getCode()==202){
                            presenter.showLoadError("暂无任何内容！");
                        }else {
                            presenter.showLoadError("请求失败，请重新获取！");
                        }
                    }

                    @Override
                    public void onSuccess(ShoppingListBean data) {
                        presenter.showItemDetail(data);
                    }
                });
    }

    @Override
    public void getStock(String itemId) {
        EasyHttp.get(LiveUrl.itemStockUrl)
                .params("itemId", itemId)
                .execute(new SimpleCallBack<Integer>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed stock lookup reports zero stock, which sends the view down its
                        // out-of-stock branch. For example, a timeout here shows the stock toast
                        // and reloads the item detail.
                        presenter.checkExchange(0);
                    }

                    @Override
                    public void onSuccess(Integer stock) {
                        presenter.checkExchange(stock);
                    }
                });
    }

}
