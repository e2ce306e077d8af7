/*
 * Fetches one page of the user's practice orders from one of two list endpoints, keyed by
 * volunteer id or by phone, and reports the result to the presenter given at construction. Both
 * loaders share the same callback rules: a non-empty list goes to onLoadSucceeded, and everything
 * else goes to onLoadFailed with a user-facing message. Each result carries an isLoadMore flag
 * that is false only when the page string is exactly "1".
 */
package com.elledor.module_practice.order.mine;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderBean;

import java.util.List;

public class PracticeOrderMineModel implements PracticeOrderMineContract.PracticeOrderMineModel{
    /**
     * Receives every result; requests finish asynchronously, so callbacks arrive after the load
     * method has already returned.
     */
    private PracticeOrderMinePresenter presenter;

    public PracticeOrderMineModel(PracticeOrderMinePresenter presenter){
        this.presenter =presenter;
    }

    @Override
    public void loadVolunteerOrders(String volId, String page) {
        EasyHttp.get(PracticeUrl.PRACTICE_ORDER_LIST)
                .params("volId",volId)
                .params("page",page)
                .execute(new SimpleCallBack<List<PracticeOrderBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 gets the same no-orders message as an empty list; any other
                        // error gets the generic retry message.
                        if (e.getCode() == 202) {
                            presenter.onLoadFailed("暂无任何点单内容！", !page.equals("1"));
                        } else {
                            presenter.onLoadFailed("获取出错，请稍后再试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeOrderBean> practiceOrderBeanList) {
                        // A null or zero-length list is reported as a failure, so the presenter
                        // never receives an empty list.
                        if (practiceOrderBeanList != null && practiceOrderBeanList.size() > 0) {
                            // For example, page "1" gives isLoadMore false and page "2" gives
                            // true.
                            presenter.onLoadSucceeded(practiceOrderBeanList, !page.equals("1"));
                        } else {
                            presenter.onLoadFailed("暂无任何点单内容！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void loadUserOrders(String phone, String page) {
        // Same handling as loadVolunteerOrders; only the endpoint and the phone parameter differ.
        EasyHttp.get(PracticeUrl.PRACTICE_ORDER_LIST_BY_MASS)
                .params("phone",phone)
                .params("page",page)
                .execute(new SimpleCallBack<List<PracticeOrderBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.onLoadFailed("暂无任何点单内容！", !page.equals("1"));
                        } else {
                            presenter.onLoadFailed("获取出错，请稍后再试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeOrderBean> practiceOrderBeanList) {
                        if (practiceOrderBeanList != null && practiceOrderBeanList.size() > 0) {
                            presenter.onLoadSucceeded(practiceOrderBeanList, !page.equals("1"));
                        } else {
                            presenter.onLoadFailed("暂无任何点单内容！", !page.equals("1"));
                        }
                    }
                });
    }
}
