/*
 * Fetches volunteer data over HTTP and reports each outcome to the presenter passed in at
 * construction. Every list request carries a page string, and every callback turns it into a
 * load-more flag with !page.equals("1"): page "1" gives false, for a fresh list, and "2" gives
 * true. Searches deliver lists to showVolunteers, while the org and site listings deliver them to
 * appendVolunteers. An empty or null list, a code 202 error and any other error all end as a
 * showMessage call instead. The phone check hands its bean, or null on error, to
 * showVolunteerStatus.
 */
package com.elledor.module_practice.volunteer.list;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

public class PracticeVolunteerModel implements PracticeVolunteerContract.PracticeVolunteerModel {
    /**
     * Receives every result. It is assigned only in the constructor, so the model reports to the
     * same presenter for its whole life.
     */
    private PracticeVolunteerPresenter presenter;

    public PracticeVolunteerModel(PracticeVolunteerPresenter presenter) {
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
                        // 202: the server has no data for this query
                        if(e.getCode() == 202){
                            // The flag is computed the same way in every branch and is false only
                            // when page is exactly "1", so the view can tell a first-page miss
                            // from a later-page miss.
                            presenter.showMessage("暂无任何志愿者！", !page.equals("1"));
                        }else {
                            presenter.showMessage("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeVolunteerBean> practiceVolunteerBeans) {
                        // A null body and an empty list are treated alike and end as the
                        // no-volunteers message, so showVolunteers is never called here with an
                        // empty list.
                        if(practiceVolunteerBeans != null && practiceVolunteerBeans.size() > 0){
                            presenter.showVolunteers(practiceVolunteerBeans, !page.equals("1"));
                        }else {
                            presenter.showMessage("暂无任何志愿者！", !page.equals("1"));
                        }
                    }
                });
    }

    /**
     * Lists the volunteers of one organisation. Unlike the search, it sends no site id, only orgId
     * and page.
     */
    @Override
    public void loadVolunteersByOrg(final String orgId, final String page) {

            EasyHttp.get(PracticeUrl.PRACTICE_GET_ORG_LIST_BY_SITE)
                    .params("orgId", orgId)
                    .params("page", page)
                    .execute(new SimpleCallBack<List<PracticeVolunteerBean>>() {
                        @Override
                        public void onError(ApiException e) {
                            if(e.getCode() == 202){
                                presenter.showMessage("暂无任何志愿者！", !page.equals("1"));
                            }else {
                                presenter.showMessage("获取列表失败，请重新尝试！", !page.equals("1"));
                            }
                        }

                        @Override
                        public void onSuccess(List<PracticeVolunteerBean> practiceVolunteerBeans) {
                                if (practiceVolunteerBeans != null && practiceVolunteerBeans.size() > 0) {
                                    // Successful pages go to appendVolunteers rather than
                                    // showVolunteers, still with the load-more flag; for page "3"
                                    // the flag is true.
                                    presenter.appendVolunteers(practiceVolunteerBeans, !page.equals("1"));
                                } else {
                                    presenter.showMessage("暂无任何志愿者！", !page.equals("1"));
                                }

                        }
                    });

    }

    /**
     * Lists volunteers for the whole current site. The request carries only siteId and page, and
     * results take the same append path as loadVolunteersByOrg.
     */
    @Override
    public void loadVolunteersByTeamId(final String  page) {
        EasyHttp.get(PracticeUrl.PRACTICE_GET_VOL_LIST_BY_SITE)
                .params("siteId", CommonUtils.getInstance().getSiteId()+"")
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeVolunteerBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if(e.getCode() == 202){
                            presenter.showMessage("暂无任何志愿者！", !page.equals("1"));
                        }else {
                            presenter.showMessage("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeVolunteerBean> practiceVolunteerBeans) {
                        if(practiceVolunteerBeans != null && practiceVolunteerBeans.size() > 0){
                            presenter.appendVolunteers(practiceVolunteerBeans, !page.equals("1"));
                        }else {
                            presenter.showMessage("暂无任何志愿者！", !page.equals("1"));
                        }
                    }
                });


    }

    /**
     * Posts the phone number with the site id and has no paging. Any error reaches the presenter
     * as null, so showVolunteerStatus must accept null.
     */
    @Override
    public void checkVolunteer(String phone) {
        EasyHttp.post(PracticeUrl.PRACTICE_GET_IF_VOL_NEW)
                .params("siteId", CommonUtils.getInstance().getSiteId()+"")
                .params("phone", phone)
                .execute(new SimpleCallBack<PracticeIsVolunteerBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showVolunteerStatus(null);
                    }

                    @Override
                    public void onSuccess(PracticeIsVolunteerBean practiceIsVolunteerBean) {
                        presenter.showVolunteerStatus(practiceIsVolunteerBean);
                    }
                });
    }

    /**
     * Keyword search limited to one organisation: it sends siteId, key, page and orgId and, like
     * searchVolunteers, replaces the list through showVolunteers. orgId is read only while the
     * request is built, which is why it need not be final like key and page.
     */
    @Override
    public void loadVolunteersByTeam(final String key, final String page, String orgId) {
        EasyHttp.get(PracticeUrl.PRACTICE_SEARCH_VOL_BY_ORG)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("key", key)
                .params("page", page)
                .params("orgId", orgId)
                .execute(new SimpleCallBack<List<PracticeVolunteerBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if(e.getCode() == 202){
                            presenter.showMessage("暂无任何志愿者！", !page.equals("1"));
                        }else {
                            presenter.showMessage("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeVolunteerBean> practiceVolunteerBeans) {
                        if(practiceVolunteerBeans != null && practiceVolunteerBeans.size() > 0){
                            presenter.showVolunteers(practiceVolunteerBeans, !page.equals("1"));
                        }else {
                            presenter.showMessage("暂无任何志愿者！", !page.equals("1"));
                        }
                    }
                });
    }
}
