/*
 * Fetches one page of volunteers for the current site and reports the outcome to the presenter. It
 * uses one of three endpoints: by score, by activity count or by activity time, and the three
 * methods differ only in the URL. Each request sends siteId and page as parameters, and isLoadMore
 * is true for any page string other than "1". An error with code 202, a null result and an empty
 * list all produce the same no-volunteers message; any other error produces a generic failure
 * message. Results reach the fragment through presenter.showVolunteers or presenter.showError.
 */
package com.elledor.module_practice.volunteer.newlist.newvol.fragment;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

public class PracticeVolunteerNewModel implements PracticeVolunteerNewContract.PracticeVolunteerNewModel {
    private PracticeVolunteerNewPresenter presenter;

    public PracticeVolunteerNewModel(PracticeVolunteerNewPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * page must be the decimal page number. The first-page check is an exact string match, so "1"
     * gives isLoadMore false and "2" gives true. Used by the fragment for type 2.
     */
    public void loadByPoints(final String page) {
        EasyHttp.get(PracticeUrl.PRACTICE_GET_VOL_LIST_BY_SCORE)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeVolunteerBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is reported with the same message as an empty list, which
                        // contains 暂无. The fragment then shows its empty image or no-more toast
                        // instead of a generic error.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何志愿者！", !page.equals("1"));
                        } else {
                            presenter.showError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeVolunteerBean> results) {
                        // A null or empty page is reported as an error, so the fragment's page
                        // counter is not advanced. On a later page the fragment turns this into
                        // its no-more toast.
                        if (results != null && results.size() > 0) {
                            presenter.showVolunteers(results, !page.equals("1"));
                        } else {
                            presenter.showError("暂无任何志愿者！", !page.equals("1"));
                        }
                    }
                });
    }

    /**
     * Same flow as loadByPoints against the activity-count endpoint; the fragment uses it for type
     * 0.
     */
    public void loadByProject(final String page) {
        EasyHttp.get(PracticeUrl.PRACTICE_GET_VOL_LIST_BY_ACT_NUMS)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeVolunteerBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何志愿者！", !page.equals("1"));
                        } else {
                            presenter.showError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeVolunteerBean> results) {
                        if (results != null && results.size() > 0) {
                            presenter.showVolunteers(results, !page.equals("1"));
                        } else {
                            presenter.showError("暂无任何志愿者！", !page.equals("1"));
                        }
                    }
                });
    }

    /**
     * Same flow against the activity-time endpoint; the fragment uses it for type 1.
     */
    public void loadByTime(final String page) {
        EasyHttp.get(PracticeUrl.PRACTICE_GET_VOL_LIST_BY_ACT_TIME)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeVolunteerBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何志愿者！", !page.equals("1"));
                        } else {
                            presenter.showError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeVolunteerBean> results) {
                        if (results != null && results.size() > 0) {
                            presenter.showVolunteers(results, !page.equals("1"));
                        } else {
                            presenter.showError("暂无任何志愿者！", !page.equals("1"));
                        }
                    }
                });
    }
}
