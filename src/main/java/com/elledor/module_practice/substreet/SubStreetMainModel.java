/*
 * Fetches the street's simple practice list over HTTP, sending instId as a query parameter. It
 * reports the result to the presenter it was built with. Every outcome ends in exactly one
 * presenter call: showList for a non-empty list, and showError otherwise.
 */
package com.elledor.module_practice.substreet;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public class SubStreetMainModel implements SubStreetMainContract.SubStreetMainModel {
    private SubStreetMainPresenter presenter;

    public SubStreetMainModel(SubStreetMainPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Static accessor that returns the given model's presenter.
     */
    public static SubStreetMainPresenter getPresenter(SubStreetMainModel model) {
        return model.presenter;
    }

    @Override
    public void loadList(String instId) {
        EasyHttp.get(PracticeUrl.PRACTICE_STREET_SIMPLE_LIST_NEW)
                .params("instId", instId)
                .execute(new SimpleCallBack<List<PracticeListBean>>() {
                    @Override
                    public void onSuccess(List<PracticeListBean> list) {
                        // A null or empty list is reported with the empty-content message, so the
                        // view's showList only ever receives at least one item.
                        if (list != null && list.size() > 0) {
                            presenter.showList(list);
                        } else {
                            presenter.showError("暂无任何内容！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 gets the same empty-content message as an empty list.
                        // Every other failure gets the generic retry message.
                        if(e.getCode() == 202){
                            presenter.showError("暂无任何内容！");
                        }else {
                            presenter.showError("获取详情失败，请重新尝试！");
                        }
                    }
                });
    }
}
