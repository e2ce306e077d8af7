/*
 * Performs the paged shop-item request and turns each outcome into a presenter callback. The
 * request sends the siteId from the shared common settings and the given page string; isLoadMore
 * in every callback is true exactly when that string is not "1".
 */
package com.elledor.webtv.module_live.teletext.detail.popview.activity;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.module_live.common.LiveUrl;

import java.util.List;

public class TeleTextShopListModel implements TeleTextShopListContract.TeleTextShopListModel {

    /**
     * Back-reference supplied by the presenter that creates this model; all results go to it.
     */
    private TeleTextShopListPresenter presenter;

    public TeleTextShopListModel(TeleTextShopListPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void fetchShopList(String page) {
        EasyHttp.get(LiveUrl.itemListUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("page", page)
                .execute(new SimpleCallBack<List<ShoppingListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is reported with the same message as an empty success, so the
                        // view shows the empty-content image; any other error gets the retry
                        // message.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.showError("请求出错，请重新获取！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<ShoppingListBean> response) {
                        // A null or empty list is reported as an error, so a load-more past the
                        // last page ends in showError rather than an empty append.
                        if (response != null && response.size() > 0) {
                            presenter.showShopList(response, !page.equals("1"));
                        } else {
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }


}
