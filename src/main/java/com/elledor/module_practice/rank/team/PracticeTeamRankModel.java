/*
 * Requests one page of the team ranking for the current site and reports the result to the
 * presenter. type chooses one of three endpoints, and each callback makes one presenter call, with
 * more set when the page string is not "1".
 */
package com.elledor.module_practice.rank.team;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;

import java.util.List;

public class PracticeTeamRankModel implements PracticeTeamRankContract.PracticeTeamRankModel{

    private PracticeTeamRankPresenter presenter;

    public PracticeTeamRankModel(PracticeTeamRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadTeams(String page, int type) {
        String url = "";
        // Types 1, 2 and 3 map to PRACTICE_GET_ORG_LIST_BY_ACTTIME, _BY_SCORE and _BY_SITEID, in
        // that order.
        switch (type) {
            case 1:
                url = PracticeUrl.PRACTICE_GET_ORG_LIST_BY_ACTTIME;
                break;
            case 2:
                url = PracticeUrl.PRACTICE_GET_ORG_LIST_BY_SCORE;
                break;
            case 3:
                url = PracticeUrl.PRACTICE_GET_ORG_LIST_BY_SITEID;
                break;
            default:
                break;
        }
        EasyHttp.get(url)
                .params("siteId", ""+ CommonUtils.getInstance().getSiteId())
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeTeamBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        // Code 202 gets the same "暂无" text as an empty list, which the activity
                        // shows with the empty image; any other code gets the failure text.
                        if (e.getCode() == 202) {
                            presenter.showMessage("暂无任何服务队！", !page.equals("1"));
                        } else {
                            presenter.showMessage("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeTeamBean> practiceList) {
                        // A null or empty list goes to showMessage; when more is true, the
                        // activity then only stops the load-more footer.
                        if (practiceList != null && practiceList.size() > 0) {
                            presenter.showList(practiceList, !page.equals("1"));
                        } else {
                            presenter.showMessage("暂无任何服务队！", !page.equals("1"));
                        }
                    }
                });
    }
}
