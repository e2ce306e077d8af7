/*
 * Performs the detail screen's network calls and reports every outcome back through the presenter
 * passed to the constructor. Detail loading and the collection action check connectivity first;
 * without a connection they report a no-network message and send nothing. Sign-up sends its
 * request directly. Collection and sign-up responses arrive as raw JSON strings, which are parsed
 * with Gson into an ApiResult where code 200 means success. Detail responses are delivered as a
 * parsed ActDetailsBean.
 */
package com.elledor.module_activities.act.detail;

import com.google.gson.Gson;
import com.elledor.module_activities.R;
import com.elledor.module_activities.app.ActivitiesApplication;
import com.elledor.module_activities.common.ActUrl;
import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.ActDetailsBean;

public class ActNewDetailsModel implements ActNewDetailsContract.ActDetailsModel {
    private ActNewDetailsContract.ActDetailsPresenter presenter;

    public ActNewDetailsModel(ActNewDetailsContract.ActDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadDetails(int actId, final int type) {
        if (NetUtil.isConnected(ActivitiesApplication.getAppInstance())) {
            String phone = CommonUtils.getInstance().getUserName();
            phone = phone == null || phone.length() == 0 ? "1" : phone;//用户名为空时传 1
            EasyHttp.get(ActUrl.actDetailsUrl)
                    .params("actId", String.valueOf(actId))
                    .params("phone", phone)
                    .execute(new SimpleCallBack<ActDetailsBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // The caller's type selects the error slot: 0 maps to error type 1 and
                            // anything else to 2, with the same message text. The no-network
                            // branch below uses the same mapping.
                            if (type == 0) {
                                presenter.showError(1, ContextUtilts.getInstance().getContext().getString(R.string.error_str));
                            } else {
                                presenter.showError(2, ContextUtilts.getInstance().getContext().getString(R.string.error_str));
                            }
                        }

                        @Override
                        public void onSuccess(ActDetailsBean bean) {
                            presenter.onDetailsLoaded(bean);
                        }
                    });
        } else {
            if (type == 0) {
                presenter.showError(1, "无网络连接，请检查您的网络...");
            } else {
                presenter.showError(2, "无网络连接，请检查您的网络...");
            }
        }
    }

    @Override
    public void submitAction(String actId, String flag) {
        if (NetUtil.isConnected(ActivitiesApplication.getAppInstance())) {
            String phone = CommonUtils.getInstance().getUserName();
            // Unlike loadDetails, the user name is sent as returned, with no substitute for an
            // empty value.
            EasyHttp.get(ActUrl.collectionUrl)
                    .params("phone", phone)
                    .params("actId", actId)
                    .params("flag", flag)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            presenter.showMessage("网络繁忙，请稍后再试");
                        }

                        @Override
                        public void onSuccess(String json) {
                            // The body is read as a string and parsed here so its code can be
                            // checked. A non-200 code is shown as code--message; for example, code
                            // 403 with message X shows 403--X.
                            ApiResult apiResult = new Gson().fromJson(json, ApiResult.class);
                            if (apiResult.getCode() == 200) {
                                presenter.onActionSuccess();
                            } else {
                                presenter.showMessage(apiResult.getCode() + "--" + apiResult.getMessage());
                            }
                        }
                    });
        } else {
            presenter.showMessage("无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void signUp(String actId) {
        String userName = CommonUtils.getInstance().getUserName();
        // There is no connectivity check here. A request that fails reaches onError and is
        // reported as -1, so the view sees -1 for a failed request and the server's code
        // otherwise.
        EasyHttp.post(ActUrl.isSignUrl)
                .params("userName", userName)
                .params("actId", actId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onFailure(-1);
                    }

                    @Override
                    public void onSuccess(String json) {
                        ApiResult result = new Gson().fromJson(json, ApiResult.class);

                        if (result.getCode() == 200) {
                            presenter.onSuccess();
                        } else {
                            presenter.onFailure(result.getCode());
                        }
                    }
                });
    }
}
