/*
 * Fetches one street's detail over HTTP and hands the outcome to its presenter: the parsed
 * PracticeListBean on success, or a message for the user on failure. The request is asynchronous,
 * so loadDetail returns before either callback runs.
 */
package com.elledor.module_practice.substreet.detail;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

public class StreetDetailModel implements StreetDetailContract.StreetDetialModel {
    private StreetDetailPresenter presenter;

    public StreetDetailModel(StreetDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadDetail(String instId) {
        EasyHttp.get(PracticeUrl.PRACTICE_GET_STREET_DETAIL)
                .params("instId", instId)
                .params("version", "1")
                .execute(new SimpleCallBack<PracticeListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 counts as an empty result and gets the no-content
                        // message; every other code gets the generic retry message.
                        if (e.getCode() == 202){
                            presenter.showMessage("暂无任何内容！");
                        }else {
                            presenter.showMessage("获取详情失败，请重新尝试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeListBean bean) {
                        presenter.showDetail(bean);
                    }
                });

    }
}
