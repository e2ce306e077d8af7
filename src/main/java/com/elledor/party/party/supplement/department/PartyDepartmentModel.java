/*
 * Posts the current site id, the tab's level and the search keyword to the department list
 * endpoint. On success the parsed list goes to the presenter; on failure a fixed error text goes
 * instead. An empty keyword is still sent as the "name" parameter.
 */
package com.elledor.party.party.supplement.department;

import com.elledor.party.common.PartyUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.party.PartyZoneBean;

import java.util.List;

public class PartyDepartmentModel implements PartyDepartmentContract.PartyDepartmentModel {
    private PartyDepartmentPresenter presenter;

    public PartyDepartmentModel(PartyDepartmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadZones(int level, String keyword) {
        EasyHttp.post(PartyUrl.depListUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("level", level+"")
                .params("name", keyword)
                .execute(new SimpleCallBack<List<PartyZoneBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // The ApiException's own message is not passed on, so the view always
                        // shows this same text on failure.
                        presenter.showError("获取失败！");
                    }

                    @Override
                    public void onSuccess(List<PartyZoneBean> data) {
                        presenter.showZones(data);
                    }
                });
    }
}
