/*
 * Loads practice activity lists with HTTP GET in three ways: by organisation, by site with status,
 * type and keyword filters, and by institution with a user id. Each call reports back through the
 * presenter this model was built with. A non-empty list goes to showList, and anything else
 * becomes a message text sent to showMessage. Both paths pass a flag that is false only for page
 * "1", so the receiver can tell a first load from a later page.
 */
package com.elledor.module_practice.activity;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

public class PracticeActModel implements PracticeActContract.PracticeActModel {
    /**
     * The presenter that created this model; every callback reports back to it.
     */
    private PracticeActPresenter presenter;

    public PracticeActModel(PracticeActPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadActivitiesByOrg(String orgId, String page) {
        EasyHttp.get(PracticeUrl.PRACTICE_GET_ACT_LIST_BY_ORG)
                .params("orgId", orgId)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeAcitivityBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        /*
                         * 202表示暂无数据
                         * 其它表示网络请求错误
                         */
                        if (e.getCode() == 202) {
                            presenter.showMessage("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.showMessage("请求出错，请重新获取！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeAcitivityBean> list) {
                        // A null or empty list is reported as the no-content message, so showList
                        // always receives at least one item.
                        if (list != null && list.size() > 0) {
                            presenter.showList(list, !page.equals("1"));
                        } else {
                            presenter.showMessage("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }

    /**
     * 加载接口
     *
     * @param page
     */
    @Override
    public void loadSiteActivities(String page, String status, String keystr, String type) {
        EasyHttp.get(PracticeUrl.PRACTICE_GET_ACT_LIST_BY_SITE)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("status", status)
                .params("page", page)
                .params("type", type)
                .params("key", keystr)
                .execute(new SimpleCallBack<List<PracticeAcitivityBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        /*
                         * 202表示暂无数据
                         * 其它表示网络请求错误
                         */
                        if (e.getCode() == 202) {
                            presenter.showMessage("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.showMessage("请求出错，请重新获取！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeAcitivityBean> list) {
                        if (list != null && list.size() > 0) {
                            presenter.showList(list, !page.equals("1"));
                        } else {
                            presenter.showMessage("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }

    /**
     * 加载机构下参与的活动列表
     *
     * @param instId
     * @param page
     */
    @Override
    public void loadActivitiesByInst(String instId, String page, String userId) {
        EasyHttp.get(PracticeUrl.PRACTICE_GET_ACT_LIST_BY_STIE_HOT)
                .params("instId", instId)
                .params("page", page)
                .params("phone", userId)
                .execute(new SimpleCallBack<List<PracticeAcitivityBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        /*
                         * 202表示暂无数据
                         * 其它表示网络请求错误
                         */
                        if (e.getCode() == 202) {
                            presenter.showMessage("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.showMessage("请求出错，请重新获取！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeAcitivityBean> list) {
                        if (list != null && list.size() > 0) {
                            presenter.showList(list, !page.equals("1"));
                        } else {
                            presenter.showMessage("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }
}
