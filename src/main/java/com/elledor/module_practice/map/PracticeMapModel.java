/*
 * Fetches the practice locations for the current site from the street-map endpoint and reports
 * back through the presenter. A non-empty list goes to onPracticesLoaded, and every other outcome
 * becomes a user-facing message via showMessage.
 */
package com.elledor.module_practice.map;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public class PracticeMapModel implements PracticeMapContract.PracticeMapModel {
    /**
     * Receives every result; it is set once by the constructor and must be non-null by the time a
     * callback fires.
     */
    private PracticeMapPresenter presenter;

    public PracticeMapModel(PracticeMapPresenter presenter) {
        this.presenter = presenter;
    }

    // The argument is not used; the site id always comes from CommonUtils.
    @Override
    public void loadPractices(String siteId) {
        // Whatever getSiteId returns is turned into its string form by concatenation before being
        // sent as the siteId parameter.
        GetRequest request = EasyHttp.get(PracticeUrl.PRACTICE_GET_STREET_MAP)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId());
        request.execute(new SimpleCallBack<List<PracticeListBean>>() {
            @Override
            public void onError(ApiException e) {
                // Error code 202 shares its "no location info" text with the empty-result branch;
                // any other error code gets the generic retry message.
                if (e.getCode() == 202) {
                    presenter.showMessage("暂无任何机构位置信息！");
                } else {
                    presenter.showMessage("获取坐标，请重新尝试！");
                }
            }

            @Override
            public void onSuccess(List<PracticeListBean> list) {
                // A null list and an empty list are treated alike, so the presenter is only handed
                // lists with at least one entry.
                if (list != null && list.size() > 0) {
                    presenter.onPracticesLoaded(list);
                } else {
                    presenter.showMessage("暂无任何机构位置信息！");
                }
            }
        });
    }
}
