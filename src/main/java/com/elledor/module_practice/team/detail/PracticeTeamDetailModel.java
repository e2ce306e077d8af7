/*
 * Sends the team detail screen's three network requests through EasyHttp and reports each outcome
 * to the presenter as a fixed message or a parsed bean. Apply and quit post the organisation and
 * volunteer ids and parse the raw response text with Gson themselves. They treat only code 200 as
 * success and map any other code through PracticeUtils.getErrorMessage. loadDetail lets the
 * callback deliver a PracticeTeamBean directly and sends its errors to showMessage.
 */
package com.elledor.module_practice.team.detail;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.module_practice.common.PracticeUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;

public class PracticeTeamDetailModel implements PracticeTeamDetailContract.PracticeTeamDetailModel {

    /**
     * Every outcome is reported through this reference; the model has no other output.
     */
    private PracticeTeamDetailPresenter presenter;

    public PracticeTeamDetailModel(PracticeTeamDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(String orgId, String volunteerId) {
        // The ids go out as parameters orgId and volId, the same pair that quit and loadDetail
        // send.
        EasyHttp.post(PracticeUrl.PRACTICE_VOL_JOIN_ORG)
                .params("orgId", orgId)
                .params("volId", volunteerId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Any failure here produces one fixed message. Unlike in loadDetail, the
                        // exception's code is not inspected.
                        presenter.showApplyError("申请出错，请重新尝试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // A successful call can still carry a failure code in the body. For
                        // example, a body with code 500 goes to showApplyError with whatever text
                        // getErrorMessage returns for 500.
                        ApiResult result = new Gson().fromJson(s, ApiResult.class);
                        if (result.getCode() == 200) {
                            presenter.showApplySuccess("申请成功，等待审核！");
                        } else {
                            presenter.showApplyError(PracticeUtils.getErrorMessage(result.getCode()));
                        }
                    }
                });
    }

    @Override
    public void quit(String orgId, String volunteerId) {
        EasyHttp.post(PracticeUrl.PRACTICE_VOL_EXIT_ORG)
                .params("orgId", orgId)
                .params("volId", volunteerId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showQuitError("退出出错，请重新尝试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        ApiResult result = new Gson().fromJson(s, ApiResult.class);
                        if (result.getCode() == 200) {
                            presenter.showQuitSuccess("您已成功退出该服务队！");
                        } else {
                            presenter.showQuitError(PracticeUtils.getErrorMessage(result.getCode()));
                        }
                    }
                });
    }

    @Override
    public void loadDetail(String id, String volunteerId) {
        EasyHttp.get(PracticeUrl.PRACTICE_GET_ORG_DETAIL_INFORMATION)
                .params("orgId", id)
                .params("volId", volunteerId)
                .execute(new SimpleCallBack<PracticeTeamBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 gets the no-content message and every other code gets the
                        // generic failure message. Both go to showMessage rather than to a
                        // dedicated error callback.
                        if (e.getCode() == 202) {
                            presenter.showMessage("暂无任何内容！");
                        } else {
                            presenter.showMessage("获取详情失败，请重新尝试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeTeamBean practiceTeamBean) {
                        presenter.showDetail(practiceTeamBean);
                    }
                });
    }
}
