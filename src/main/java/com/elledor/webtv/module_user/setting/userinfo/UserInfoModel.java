/*
 * Sends the profile-edit requests through EasyHttp and reports each outcome to the presenter. The
 * profile fetch is a GET with the username and site id. Modify and avatar upload are POSTs that
 * take the username from CommonUtils rather than from the caller, and they parse the raw response
 * with Gson into ApiResult, counting only code 200 as success. A transport failure and a non-200
 * code both go to the same error callback, each with a fixed message.
 */
package com.elledor.webtv.module_user.setting.userinfo;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.module_user.common.UserUrl;

public class UserInfoModel implements UserInfoContract.UserInfoModel {
    private UserInfoPresenter presenter;

    public UserInfoModel(UserInfoPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void loadUserInfo(String username) {
        // siteId comes from CommonUtils and is sent as a decimal string.
        GetRequest request=EasyHttp.get(UserUrl.userInfoUrl)
                .params("username",username)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()));
        request.execute(new SimpleCallBack<UserInfoBean>() {
            @Override
            public void onError(ApiException e) {
                presenter.showUserInfoError("网络异常，用户信息更新失败！");
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // The parsed bean is passed up unchanged; caching it is left to the activity.
                presenter.onUserInfoLoaded(userInfoBean);
            }
        });
    }

    @Override
    public void modifyUserInfo(String sex, String email, String nikename) {
        String username = CommonUtils.getInstance().getUserName();
        PostRequest request = EasyHttp.post(UserUrl.editUserInfoUrl);
        request
                .params("username", username)
                .params("sex", sex)
                .params("email", email)
                .params("nickname", nikename)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showModifyError("网络异常，修改信息失败！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        ApiResult apiResult = new Gson().fromJson(s, ApiResult.class);
                        // Any code other than 200 in the body of a successful HTTP reply gets the
                        // same message as a network failure.
                        if (apiResult.getCode() == ApiResult.CODE_OK){
                            presenter.onModifySuccess();
                        }else{
                            presenter.showModifyError("网络异常，修改信息失败！");
                        }
                    }
                });
    }

    @Override
    public void uploadHeadIcon(String base64Str) {
        String username = CommonUtils.getInstance().getUserName();
        PostRequest request = EasyHttp.post(UserUrl.uploadHeadUrl);
        request
                .params("username", username)
                .params("logo", base64Str)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showHeadIconError("网络异常，头像上传失败！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        ApiResult apiResult = new Gson().fromJson(s, ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK){
                            presenter.onUploadSuccess();
                        }else{
                            // A non-200 code gets a different message from a transport error, so
                            // the toast tells the two apart.
                            presenter.showHeadIconError("解析出错，头像上传失败！");
                        }
                    }
                });
    }
}
