/*
 * Runs the HTTP calls for the volunteer ranking, a volunteer's brief information and the volunteer
 * check. Every outcome goes back to the presenter given at construction. Each method builds an
 * EasyHttp request with its parameters and runs it asynchronously with a SimpleCallBack. Each
 * success or failure is then mapped to exactly one presenter call. The list load works out from
 * the page string whether a result is a first page or a continuation.
 */
package com.elledor.module_practice.rank.person;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

import java.util.List;

public class PracticeScoreRankModel implements PracticeScoreRankContract.PracticeScoreRankModel {
    private PracticeScoreRankPresenter presenter;

    public PracticeScoreRankModel(PracticeScoreRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadVolunteers(String page, int type) {
        String url = "";
        // Only types 1, 2 and 3 select an address: activity time, activity count and score
        // ranking.
        switch (type) {
            case 1:
                url = PracticeUrl.PRACTICE_GET_VOL_LIST_BY_ACT_TIME;
                break;
            case 2:
                url = PracticeUrl.PRACTICE_GET_VOL_LIST_BY_ACT_NUMS;
                break;
            case 3:
                url = PracticeUrl.PRACTICE_GET_VOL_LIST_BY_SCORE;
                break;
        }
        GetRequest volList = EasyHttp.get(url)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("page", page);
        volList.execute(new SimpleCallBack<List<PracticeVolunteerBean>>() {
            @Override
            public void onError(ApiException e) {
                // Error code 202 gets the same no-volunteers message as an empty success list.
                // Every other error gets the retry message.
                if (e.getCode() == 202) {
                    // The flag is false only for page "1". For example, page "1" gives false
                    // (first load or refresh) and page "3" gives true (load-more).
                    presenter.showMessage("暂无任何志愿者！", !page.equals("1"));
                } else {
                    presenter.showMessage("获取列表失败，请重新尝试！", !page.equals("1"));
                }
            }

            @Override
            public void onSuccess(List<PracticeVolunteerBean> volunteerBeans) {
                // A null or empty list is turned into a message. This means showVolunteers is only
                // ever called with at least one item.
                if (volunteerBeans != null && volunteerBeans.size() > 0) {
                    presenter.showVolunteers(volunteerBeans, !page.equals("1"));
                } else {
                    presenter.showMessage("暂无任何志愿者！", !page.equals("1"));
                }
            }
        });
    }

    @Override
    public void loadVolunteerDetail(String volId) {
        GetRequest volBriefInfo = EasyHttp.get(PracticeUrl.PRACTICE_GET_VOL_BRIEF_INFORMATION)
                .params("volId", volId);
        volBriefInfo.execute(new SimpleCallBack<PracticeVolunteerDetailBean>() {
            @Override
            public void onError(ApiException e) {
                // Failure is passed on as null, so whatever receives the detail must accept null.
                presenter.showVolunteerDetail(null);
            }

            @Override
            public void onSuccess(PracticeVolunteerDetailBean detailBean) {
                presenter.showVolunteerDetail(detailBean);
            }
        });
    }

    @Override
    public void checkVolunteer(String phone) {
        // This request is a POST carrying siteId and phone, unlike the two GET requests above.
        PostRequest volIsVol = EasyHttp.post(PracticeUrl.PRACTICE_GET_IF_VOL_NEW)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("phone", phone);
        volIsVol.execute(new SimpleCallBack<PracticeIsVolunteerBean>() {
            @Override
            public void onError(ApiException e) {
                // As with the detail request, failure is signalled only by a null bean.
                presenter.showVolunteerCheck(null);
            }

            @Override
            public void onSuccess(PracticeIsVolunteerBean isVolunteerBean) {
                presenter.showVolunteerCheck(isVolunteerBean);
            }
        });
    }
}
