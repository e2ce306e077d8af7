/*
 * Fetches one page of shopping items for a scene id with a GET request and hands the outcome back
 * to the presenter. Each callback path ends in exactly one presenter call and derives isLoadMore
 * from the page string, where only the literal "1" counts as a first load.
 */
package com.elledor.webtv.module_live.teletext.detail.popview;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.module_live.common.LiveUrl;

import java.util.List;

public class TeleTextShopModel implements TeleTextShopContract.TeleTextShopModel {

    private TeleTextShopPresenter presenter;

    public TeleTextShopModel(TeleTextShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadShoppingList(String scentId, String page) {
        EasyHttp.get(LiveUrl.sceneItemListUrl)
                .params("scentId", scentId)
                .params("page", page)
                .execute(new SimpleCallBack<List<ShoppingListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is reported with the same empty-content message as an empty
                        // list, so the view shows its empty image instead of a generic error.
                        if (e.getCode() == 202)
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        else
                            presenter.showError("请求出错，请重新获取！", !page.equals("1"));
                    }

                    @Override
                    public void onSuccess(List<ShoppingListBean> list) {
                        // A null or zero-length result never reaches showShoppingList; it becomes
                        // the empty-content error instead.
                        if (list != null && list.size() > 0) {
                            presenter.showShoppingList(list, !page.equals("1"));
                        } else {
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }
}
