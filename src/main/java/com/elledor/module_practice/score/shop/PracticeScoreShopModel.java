/*
 * Fetches one page of the shop list with a GET carrying the site id and page number, then reports
 * to the presenter. Every outcome becomes either onLoadSucceeded or onLoadFailed, with hasMore set
 * whenever the page is not "1".
 */
package com.elledor.module_practice.score.shop;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeShopListBean;

import java.util.List;

/**
 * Describe 请求获取数据
 */
public class PracticeScoreShopModel implements PracticeScoreShopContract.PracticeScoreShopModel {
    private PracticeScoreShopPresenter presenter;
    public PracticeScoreShopModel(PracticeScoreShopPresenter presenter){
        this.presenter=presenter;
    }
    @Override
    public void requestPage(String page) {
        EasyHttp.get(PracticeUrl.PRACTICE_GOODS_LIST)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeShopListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 gets the same "no more content" text as an empty list, so
                        // the view can show an empty state; any other error gets a generic retry
                        // message.
                        if (e.getCode() == 202) {
                            presenter.onLoadFailed("暂无更多内容", !page.equals("1"));
                        } else {
                            presenter.onLoadFailed("获取失败，请稍后再试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeShopListBean> items) {
                        // A null or empty list is reported as a failure, so onLoadSucceeded always
                        // receives at least one item.
                        if(items!=null&&items.size()>0){
                            presenter.onLoadSucceeded(items, !page.equals("1"));
                        }else {
                            presenter.onLoadFailed("暂无更多内容", !page.equals("1"));
                        }
                    }
                });
    }
}
