/*
 * Issues the three network requests of the practice home screen through EasyHttp, each tagged with
 * the current site id, and hands each result back to the presenter that created this model. Calls
 * return at once, and the presenter hears back later in a callback. A failure reaches it as null
 * for the menu and volunteer checks, and as a message string for the detail load.
 */
package com.elledor.module_practice.newhome;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeHomeMenuListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeNewHomeBean;

public class PracticeNewHomeModel implements PracticeNewHomeContract.PracticeNewHomeModel{
    /**
     * Back-reference to the owning presenter, which constructs this model and passes itself in.
     */
    private PracticeNewHomePresenter presenter;

    public PracticeNewHomeModel(PracticeNewHomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void loadHomeMenu() {
        // siteId is sent as a decimal string, so site 140 becomes "140".
        EasyHttp.get(PracticeUrl.NEWS_NEW_CIVILIZE_SUBJECT).params("siteId", CommonUtils.getInstance().getSiteId() + "").execute(new SimpleCallBack<PracticeHomeMenuListBean>() {
            @Override
            public void onError(ApiException e) {
                // On failure the presenter, and from it the view, receives null, so a null menu
                // must be read as a failed load.
                presenter.showHomeMenu(null);
            }

            @Override
            public void onSuccess(PracticeHomeMenuListBean practiceHomeMenuListBean) {
                presenter.showHomeMenu(practiceHomeMenuListBean);
            }
        });
    }

    @Override
    public void loadDetail(String insId, String phone) {
        EasyHttp.get(PracticeUrl.PRACTICE_GET_HOMEPAGE_ADMIN).params("insId", insId).params("phone", phone).params("siteId", CommonUtils.getInstance().getSiteId() + "").execute(new SimpleCallBack<PracticeNewHomeBean>() {
            @Override
            public void onError(ApiException e) {
                // Error code 202 gets the no-content message and every other error gets the retry
                // message; showDetail is not called on either path.
                if (e.getCode() == 202) {
                    presenter.showMessage("暂无任何内容！");
                } else {
                    presenter.showMessage("获取详情失败，请重新尝试！");
                }
            }

            @Override
            public void onSuccess(PracticeNewHomeBean practiceNewHomeBean) {
                presenter.showDetail(practiceNewHomeBean);
            }
        });
    }

    @Override
    public void checkVolunteer(String phone) {
        // Unlike the two GET requests, this is a POST carrying the phone number together with the
        // site id.
        EasyHttp.post(PracticeUrl.PRACTICE_GET_IF_VOL_NEW).params("siteId", CommonUtils.getInstance().getSiteId() + "").params("phone", phone).execute(new SimpleCallBack<PracticeIsVolunteerBean>() {
            @Override
            public void onError(ApiException apiException) {
                presenter.showVolunteerState(null);
            }

            @Override
            public void onSuccess(PracticeIsVolunteerBean practiceIsVolunteerBean) {
                presenter.showVolunteerState(practiceIsVolunteerBean);
            }
        });
    }
}
