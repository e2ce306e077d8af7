/*
 * Sends the team-list HTTP requests through EasyHttp and reports each result to the presenter
 * given in the constructor, which passes it on to the view. The three list loaders turn failures
 * and empty results into a message through showEmptyState. The fourth loader returns a
 * volunteer-status bean, or null on error. For paged calls the flag passed on is true for any page
 * other than "1", so page 1 replaces the list and later pages add to it. Results arrive later
 * through callbacks, and nothing here orders overlapping responses.
 */
package com.elledor.module_practice.team.list;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;

import java.util.List;

public class PracticeTeamListModel implements PracticeTeamListContract.PracticeTeamListModel {
    /**
     * The presenter constructs this model with itself, so each holds the other. Every callback
     * result goes through this reference.
     */
    private PracticeTeamListPresenter presenter;

    public PracticeTeamListModel(PracticeTeamListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void checkVolunteer(String name, final String page) {
        // Searches organisations by name on PRACTICE_SEARCH_ORG, sending the site id, the name and
        // the page.
        EasyHttp.get(PracticeUrl.PRACTICE_SEARCH_ORG)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("name", name)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeTeamBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 is treated as "no data" and shows the no-teams message;
                        // any other error shows the retry message instead.
                        if (e.getCode() == 202) {
                            // The flag is computed inside the callback, so page must not be null.
                            // Page "1" gives false (fresh list) and "2" gives true (append).
                            presenter.showEmptyState("暂无任何服务队！", !page.equals("1"));
                        } else {
                            presenter.showEmptyState("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeTeamBean> bean) {
                        // A null list and an empty list both count as no result.
                        if (bean != null && bean.size() > 0) {
                            // Search results go to showTeamList, while loadTeamList sends its
                            // results through appendTeamList.
                            presenter.showTeamList(bean, !page.equals("1"));
                        } else {
                            presenter.showEmptyState("暂无任何服务队！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void loadTeamList(final String page, String orgId, boolean isVolunteer) {
        // isVolunteer only chooses the endpoint; orgId is sent as insId either way.
        EasyHttp.get(isVolunteer ? PracticeUrl.PRACTICE_GET_ORG_LIST : PracticeUrl.PRACTICE_GET_ORG_LIST_BY_INSID)
                .params("insId", orgId)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeTeamBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.showEmptyState("暂无任何服务队！", !page.equals("1"));
                        } else {
                            presenter.showEmptyState("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeTeamBean> bean) {
                        if (bean != null && bean.size() > 0) {
                            presenter.appendTeamList(bean, !page.equals("1"));
                        } else {
                            presenter.showEmptyState("暂无任何服务队！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void loadMyTeams(String volId) {
        // Single request with no page parameter, so every outcome passes false and replaces what
        // is shown.
        EasyHttp.get(PracticeUrl.PRACTICE_GET_VOL_BY_ORG)
                .params("volId", volId)
                .execute(new SimpleCallBack<List<PracticeTeamBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.showEmptyState("暂无任何服务队！", false);
                        } else {
                            presenter.showEmptyState("获取列表失败，请重新尝试！", false);
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeTeamBean> bean) {
                        if (bean != null && bean.size() > 0) {
                            presenter.appendTeamList(bean, false);
                        } else {
                            presenter.showEmptyState("暂无任何服务队！", false);
                        }
                    }
                });
    }

    @Override
    public void loadStreetTeams(String phone) {
        // Unlike the loaders above, this posts the site id and phone and expects a
        // PracticeIsVolunteerBean, not a team list.
        EasyHttp.post(PracticeUrl.PRACTICE_GET_IF_VOL_NEW)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("phone", phone)
                .execute(new SimpleCallBack<PracticeIsVolunteerBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Every error is reported as null, so the view has to handle a null
                        // status.
                        presenter.showVolunteerStatus(null);
                    }

                    @Override
                    public void onSuccess(PracticeIsVolunteerBean bean) {
                        presenter.showVolunteerStatus(bean);
                    }
                });
    }
}
