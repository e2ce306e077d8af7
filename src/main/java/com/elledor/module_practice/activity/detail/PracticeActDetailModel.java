/*
 * Performs the detail screen's four network requests through EasyHttp and reports each outcome
 * asynchronously to the presenter. loadActDetail and checkVolunteer receive typed beans from the
 * callback. likeActivity and signUpActivity receive the raw response string, parse it with Gson
 * into ApiResult and check its code themselves. Failures become user-facing messages, a false flag
 * or a null bean, depending on the request.
 */
package com.elledor.module_practice.activity.detail;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;

public class PracticeActDetailModel implements PracticeActDetailContract.PracticeActDetailModel{
    /**
     * Set once at construction. It is the only place results are sent.
     */
    private  PracticeActDetailPresenter presenter;

    public PracticeActDetailModel(PracticeActDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadActDetail(String actId, String phone) {
        // GET request with actId and phone sent as parameters.
        EasyHttp.get(PracticeUrl.PRACTICE_GET_ACT_DETAIL)
                .params("actId",actId)
                .params("phone",phone)
                .execute(new SimpleCallBack<PracticeAcitivityBean>() {

                    @Override
                    public void onError(ApiException e) {
                        // Code 202 gets the same "no content" text as a null body. Any other error
                        // code gets the generic "failed to load details, please retry" text.
                        if(e.getCode() == 202){
                            presenter.showMessage("暂无任何内容！");
                        }else {
                            presenter.showMessage("获取详情出错，请重新尝试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeAcitivityBean acitivityBean) {
                          // An empty body is reported as a message, so showActDetail only ever
                          // receives a non-null bean.
                          if(acitivityBean != null){
                              presenter.showActDetail(acitivityBean);
                          }else {
                              presenter.showMessage("暂无任何内容！");
                          }
                    }
                });
    }

    @Override
    public void likeActivity(String actId, String phone) {
        EasyHttp.get(PracticeUrl.PRACTICE_ACT_LIKE)
                .params("actId",actId)
                .params("phone",phone)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Any request error is shown as a like failure with a retry prompt.
                        presenter.showLikeError("点赞失败，请重新尝试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The body arrives as a String, so it is parsed here to read the code and
                        // the data.
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(s,ApiResult.class);
                        // Requires both code 200 and data to be present. For example, data read as
                        // 15.0 becomes "15.0", then 15.0, then the int 15.
                        if(apiResult.getCode() == 200 && apiResult.getData() != null){
                            // data is expected to be the new like count; Gson reads it as a decimal
                            // value, so it is parsed as a double and truncated to int.
                            int likeNum = (int) Double.parseDouble(apiResult.getData().toString());
                            presenter.showLikeCount(likeNum);
                        }else {
                            presenter.showLikeError("点赞出错，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void signUpActivity(String actId, String volId) {
        // POST request that signs up the volunteer volId for activity actId.
        EasyHttp.post(PracticeUrl.PRACTICE_VOL_JOIN_ACT)
                .params("volId",volId)
                .params("actId",actId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showSignResult(false);
                    }

                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(s,ApiResult.class);
                        // Only code 200 counts as success. Any other code and any request error
                        // both give false, so the view cannot tell them apart.
                        if(apiResult.getCode() == 200){
                            presenter.showSignResult(true);
                        }else {
                            presenter.showSignResult(false);
                        }
                    }
                });
    }

    @Override
    public void checkVolunteer(String phone) {
        // siteId comes from the CommonUtils singleton and is turned into a string by concatenating
        // it with "".
        EasyHttp.post(PracticeUrl.PRACTICE_GET_IF_VOL_NEW)
                .params("siteId",""+ CommonUtils.getInstance().getSiteId())
                .params("phone",phone)
                .execute(new SimpleCallBack<PracticeIsVolunteerBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // An error is reported as a null bean, so showVolunteerState must handle
                        // null.
                        presenter.showVolunteerState(null);
                    }

                    @Override
                    public void onSuccess(PracticeIsVolunteerBean volunteerBean) {
                        presenter.showVolunteerState(volunteerBean);
                    }
                });
    }
}
