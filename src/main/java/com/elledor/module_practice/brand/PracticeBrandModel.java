/*
 * Fetches one page of brands for the current site and reports back to its presenter. A page value
 * of "1" marks a fresh load and anything else a load-more, and a null or empty result is reported
 * as a failure with the same no-content message as a 202 error.
 */
package com.elledor.module_practice.brand;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeBrandBean;

import java.util.List;

public class PracticeBrandModel implements PracticeBrandContract.PracticeBrandModel {
    private PracticeBrandPresenter presenter;

    public PracticeBrandModel(PracticeBrandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestBrands(final String page) {
        // Both query values are strings; siteId is whatever CommonUtils holds when the request
        // starts.
        EasyHttp.get(PracticeUrl.PRACTICE_GET_INS_BRAND_LIST)
                .params("page", page)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<List<PracticeBrandBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 becomes the no-content message; every other error gets a
                        // generic retry message.
                        if (e.getCode() == 202) {
                            presenter.onLoadFailed("暂无任何内容！", page.equals("1") ? false : true);
                        } else {
                            presenter.onLoadFailed("请求出错，请重新获取！", page.equals("1") ? false : true);
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeBrandBean> data) {
                        if (data != null && data.size() > 0) {
                            presenter.onDataLoaded(data, page.equals("1") ? false : true);
                        } else {
                            presenter.onLoadFailed("暂无任何内容！", page.equals("1") ? false : true);
                        }
                    }
                });
    }
}
