/*
 * Runs the volunteer search request with the site id, keyword and page, and reports the outcome to
 * the presenter. Every outcome carries a flag that is true when page is not "1", so the screen can
 * tell a first page from a load-more. An empty result and server code 202 are both reported as the
 * same no-results message.
 */
package com.elledor.module_practice.volunteer.newlist.search;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

/**
 * 志愿者搜索页-模型
 */
public class PracticeVolSearchModel implements PracticeVolSearchContract.PracticeVolSearchModel {

    private PracticeVolSearchPresenter presenter;

    public PracticeVolSearchModel(PracticeVolSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void searchVolunteers(final String key, final String page) {
        EasyHttp.get(PracticeUrl.PRACTICE_SEARCH_VOL)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("key", key)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeVolunteerBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is treated as "no matching volunteers" and any other error code
                        // as a failure, so the screen shows the empty image only for 202.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无相关志愿者！", !page.equals("1"));
                        } else {
                            presenter.showError("查询失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeVolunteerBean> practiceVolunteerBeanList) {
                        // A null or empty list goes to showError with a message containing 暂无, so
                        // on page 1 the screen shows the empty mask, and on later pages a toast
                        // saying there are no more volunteers.
                        if (practiceVolunteerBeanList != null && practiceVolunteerBeanList.size() > 0) {
                            presenter.showVolunteers(practiceVolunteerBeanList, !page.equals("1"));
                        } else {
                            presenter.showError("暂无相关志愿者！", !page.equals("1"));
                        }
                    }
                });
    }

}
