/*
 * Runs each sign-up request as one asynchronous EasyHttp call and reports the outcome to the
 * presenter from the callback, never through a return value. Its only state is the presenter it
 * reports to. Most requests carry the current siteId from CommonUtils. Form submission and
 * activity sign-up read the raw response body as text and branch on the parsed code. The
 * upload-token request is sent encrypted, under a key that includes a per-call timestamp.
 */
package com.elledor.module_practice.volunteer.sign;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignTagBean;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PracticeVolunteerSignModel implements PracticeVolunteerSignContract.PracticeVolunteerSignModel {
    private PracticeVolunteerSignPresenter presenter;

    public PracticeVolunteerSignModel(PracticeVolunteerSignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadSignInfo() {
        // The siteId is turned into a string by appending an empty string, because params takes
        // string values.
        EasyHttp.get(PracticeUrl.PRACTICE_GET_VOL_INFORMATION_DETAIL)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<PracticeSignBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Any failure gives the same fixed message, which reads "failed to get
                        // service type".
                        presenter.onSignInfoError("获取服务类型失败！");
                    }

                    @Override
                    public void onSuccess(PracticeSignBean data) {
                        presenter.showSignInfo(data);
                    }
                });
    }

    @Override
    public void submitApply(String sex, String address, String face, final String name, String phone, String logo, String tag, String siteIds, String site, String seat, String insId, String instype, String instcode, String workplace, String fzr) {
        // Maps the positional arguments onto server field names: face to politicalFace, tag to
        // tagIds, siteIds to orgIds, site to orgName, seat to orgDes, insId to orgInsId, instype
        // to orgType, instcode to orgCon, and fzr to card.
        EasyHttp.post(PracticeUrl.PRACTICE_VOL_JOIN)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("sex", sex)
                .params("permanentAddress", address)
                .params("politicalFace", face)
                .params("name", name)
                .params("phone", phone)
                .params("logo", logo)
                .params("tagIds", tag)
                .params("orgIds", siteIds)
                .params("orgName", site)
                .params("orgDes", seat)
                .params("orgInsId", insId)
                .params("orgType", instype)
                .params("orgCon", instcode)
                .params("workAddress", workplace)
                .params("card", fzr)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showSubmitResult(null, "提交出错，请重新尝试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The callback is typed String, so the body is parsed here by hand into
                        // ApiResult to inspect its code and data.
                        ApiResult result = new Gson().fromJson(s, ApiResult.class);
                        if (result.getCode() == 200) {
                            // With code 200, data "0" gives the "registered as a volunteer"
                            // message; any other data, such as "1", gives the "application
                            // submitted, awaiting review" message.
                            if (result.getData().equals("0")) {
                                presenter.showSuccess("恭喜你，已成功注册成为志愿者！");
                            } else {
                                presenter.showSuccess("志愿者申请提交成功，请等待审核！");
                            }
                        }else if (result.getCode() == 305 || result.getCode() == 306){
                            // For codes 305 and 306 the untyped data is written back to JSON and
                            // read again with a typed token, so the presenter receives real
                            // ContractBean objects instead of Gson's generic maps.
                            Type collectionType = new TypeToken<List<PracticeVolunteerSignActivity.ContractBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            List<PracticeVolunteerSignActivity.ContractBean> list = gson.fromJson(gson.toJson(result.getData()), collectionType);
                            // Here the server's own message is shown, not a fixed one.
                            presenter.showSubmitResult(list, result.getMessage());
                        } else {
                            // Any other code is a generic failure with no list.
                            presenter.showSubmitResult(null, "提交失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void loadOrgs(String types) {
        // The types argument is sent as the instId parameter.
        EasyHttp.get(PracticeUrl.PRACTICE_STREET_SIMPLE_LIST)
                .params("instId", types)
                .execute(new SimpleCallBack<List<PracticeListBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 is reported as "no content yet", not as a failure.
                        if (e.getCode() == 202) {
                            presenter.showMessage("暂无任何内容！");
                        } else {
                            presenter.showMessage("机构获取失败，请重新尝试！");
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeListBean> list) {
                        // A null or empty list becomes a "no organisations" message, so showOrgs
                        // only ever receives a non-empty list.
                        if (list != null && list.size() > 0) {
                            presenter.showOrgs(list);
                        } else {
                            presenter.showMessage("暂无任何机构！");
                        }
                    }
                });
    }

    @Override
    public void loadTags() {
        EasyHttp.get(PracticeUrl.PRACTICE_GET_ORG_TAGS)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<List<PracticeSignTagBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onTagsError("获取服务类型失败！");
                    }

                    @Override
                    public void onSuccess(List<PracticeSignTagBean> data) {
                        presenter.showTags(data);
                    }
                });
    }

    @Override
    public void signUpActivity(String name, String phone, String sex, String activityId) {
        // Signs up for one activity. Only code 200 counts as success; any other code and any
        // transport error give the same failure message.
        EasyHttp.post(PracticeUrl.PRACTICE_GET_IF_VOL)
                .params("name", name)
                .params("phone", phone)
                .params("sex", sex)
                .params("actId", activityId)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showSubmitResult(null, "提交失败，请重新尝试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        ApiResult result = new Gson().fromJson(s, ApiResult.class);
                        if (result.getCode() == 200) {
                            presenter.showSuccess("报名成功！");
                        } else {
                            presenter.showSubmitResult(null, "提交失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void requestUpToken(final boolean isHead) {
        // the request body is encrypted with a key built from the timestamp
        String signKey = "XX";
        // The yyyyMMddHHmmssSSS pattern yields a 17-digit timestamp down to the millisecond.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = sdf.format(new Date());
        // The key is the fixed prefix, the timestamp and the fixed suffix joined, so it differs on
        // every call made in a different millisecond. The same timestamp is also sent in the URL.
        signKey += timestamp + "XXXXX";
        // This plain query string is triple-DES encrypted with signKey and sent as the body; the
        // same key is also given to the request builder with encrypted(true).
        String queryString = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=getUpToken&type=3";
        EasyHttp.post(CommonUtils.getInstance().getApiUrl() + "?timestamp=" + timestamp)
                .upString(DESedeUtil.encrypt(signKey, queryString))
                .encrypted(true)
                .secretKey(signKey)
                .execute(new SimpleCallBack<UpTokenBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // isHead goes back unchanged on both paths, pairing each reply with its
                        // request.
                        presenter.onUpTokenError(isHead);
                    }

                    @Override
                    public void onSuccess(UpTokenBean data) {
                        presenter.onUpTokenResult(data, isHead);
                    }
                });
    }
}
