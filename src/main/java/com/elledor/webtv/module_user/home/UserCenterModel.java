/*
 * Fetches user-center data for a UserCenterPresenter and hands each result or failure back to it
 * through one of its show methods. Sign info, exchange rate and lucky-draw ads go through the
 * injected IntergralService, while user info and code submission go straight out over EasyHttp.
 * The constructor runs ARouter injection, which has to happen before any of the three
 * service-backed load methods, since they dereference intergralService. Every call is
 * asynchronous, so results arrive only in the callbacks.
 */
package com.elledor.webtv.module_user.home;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.ExchangerRateBean;
import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;
import com.elledor.webtv.commonlib.entity.user.LuckDrawAdvBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.service.IntergralService;
import com.elledor.webtv.module_user.app.UserApplication;
import com.elledor.webtv.module_user.common.UserUrl;

import java.util.List;

public class UserCenterModel implements UserCenterContract.UserCenterModel {

    private final String logTag = "UserCenterTag";

    /**
     * Set by ARouter.inject in the constructor and null until then.
     */
    @Autowired(name = "/intergral/service")
    public IntergralService intergralService;

    private UserCenterPresenter presenter;

    public UserCenterModel(UserCenterPresenter presenter){
        this.presenter=presenter;
        // Injection fills intergralService here, before any load method can dereference it.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void loadUserInfo() {
        // Only loadUserInfo and uploadHeadImage check the network first; offline, the presenter
        // gets a no-network message and no request is made.
        if (NetUtil.isNetworkAvailable(UserApplication.getApplication())) {
            intergralService.getSignInfo(new IntergralService.SignInCallBack() {
                @Override
                public void onFailure(String error) {
                    // Both the sign-info failure text and the no-network text go to
                    // showInviteResult.
                    presenter.showInviteResult(error);
                }

                @Override
                public void onSuccess(IntegralUserInfoBean userInfo) {
                    presenter.showIntegralUserInfo(userInfo);
                }
            });
        } else {
            presenter.showInviteResult("无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void submitInviteCode(String username) {
        // Requests user info for the given username and the site id from CommonUtils; the response
        // is parsed as a UserInfoBean and passed to showUserInfo.
        EasyHttp.get(UserUrl.userInfoUrl)
                .params("username", username)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .execute(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        presenter.showUserInfo(userInfoBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Any request error becomes one fixed toast, and the ApiException detail
                        // is not shown.
                        presenter.showToast("网络异常，用户信息更新失败！");
                    }
                });
    }

    @Override
    public void loadExchangeRate() {
        intergralService.getExchangerRate(new IntergralService.ExchangerRate() {
            @Override
            public void onFailure(String error) {
                // A rate failure passes the error text to the presenter as a toast.
                presenter.showToast(error);
            }

            @Override
            public void onSuccess(ExchangerRateBean rateBean) {
                presenter.showExchangeRate(rateBean);
            }
        });
    }

    @Override
    public void loadLuckDrawAdvs() {
        intergralService.getLuckDraw(new IntergralService.LuckDraw() {
            @Override
            public void onFailure(String error) {
                // A failure is reported as a null list, so showLuckDrawAdvs receives either null
                // or the list from onSuccess.
                presenter.showLuckDrawAdvs(null);
            }

            @Override
            public void onSuccess(List<LuckDrawAdvBean> advBeans) {
                presenter.showLuckDrawAdvs(advBeans);
            }
        });
    }

    @Override
    public void uploadHeadImage(String code) {
        if (NetUtil.isNetworkAvailable(UserApplication.getApplication())) {
            // The username comes from CommonUtils rather than from a parameter; the code argument
            // is sent alongside it to submitInviteCodeUrl.
            final String username = CommonUtils.getInstance().getUserName();
            EasyHttp.get(UserUrl.submitInviteCodeUrl)
                    .params("username", username)
                    .params("code", code)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            presenter.showMessageCount("网络异常，提交失败！");
                        }

                        @Override
                        public void onSuccess(String result) {
                            // The body is received as a raw String and parsed here into ApiResult
                            // so its code can be checked; malformed JSON makes Gson throw
                            // JsonSyntaxException inside this callback.
                            ApiResult apiResult = new Gson().fromJson(result, ApiResult.class);
                            // Only CODE_OK counts as success and goes to showHeadUrl; any other
                            // code forwards the server's message to showMessageCount, which also
                            // receives network errors.
                            if (apiResult.getCode() == ApiResult.CODE_OK) {
                                presenter.showHeadUrl("提交成功！");
                            } else {
                                presenter.showMessageCount(apiResult.getMessage());
                            }
                        }
                    });
        } else {
            presenter.showMessageCount("无网络连接，请检查您的网络...");
        }

    }

}
