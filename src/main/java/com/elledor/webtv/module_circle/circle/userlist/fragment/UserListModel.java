/*
 * Sends the follow-list, fans-list, follow and unfollow requests for the signed-in user to the
 * circle API and reports each outcome to UserListPresenter. Each request builds the same envelope.
 * It uses a millisecond timestamp, a per-request key made of that timestamp between two fixed
 * strings, and a URL carrying the timestamp. A plain parameter string with siteId, method and
 * usernames is encrypted with the key and posted as the body, and the same key is handed to
 * EasyHttp. The list requests decode straight into users, while follow and unfollow read the reply
 * as text and check its ApiResult code.
 */
package com.elledor.webtv.module_circle.circle.userlist.fragment;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.module_circle.common.CircleUrl;
import com.elledor.webtv.module_circle.common.CircleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能描述 Mvp关注粉丝用户列表
 */
public class UserListModel implements UserListContract.UserListModel {

    private UserListPresenter presenter;

    public UserListModel(UserListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestFollowList() {
        // Seventeen digits, down to milliseconds; the value goes into both the key and the URL, so
        // both come from this single call and cannot differ.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String nonce = "<KEY_PREFIX>" + timestamp + "<KEY_SUFFIX>";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String username = CommonUtils.getInstance().getUserName();
        String para = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=followList&username=" + username;
        // The plain parameters are encrypted with the per-request key, and the same key is also
        // handed to EasyHttp through secretKey.
        String p = DESedeUtil.encrypt(nonce, para);
        EasyHttp.post(url).body(p)
                .encrypted(true)
                .secretKey(nonce).execute(new SimpleCallBack<List<CircleHomeBean.User>>() {
            @Override
            public void onError(ApiException e) {
                // A failed follow list reports code 1 with a message mapped from the error code,
                // which the presenter shows as the error screen.
                presenter.handleResult(1, CircleUtils.getErrorMessage(e.getCode()));
            }

            @Override
            public void onSuccess(List<CircleHomeBean.User> users) {
                presenter.showUsers(users);
            }
        });
    }

    @Override
    public void requestFansList() {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String nonce = "<KEY_PREFIX>" + timestamp + "<KEY_SUFFIX>";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String username = CommonUtils.getInstance().getUserName();
        String para = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=fansList&username=" + username;
        String p = DESedeUtil.encrypt(nonce, para);
        EasyHttp.post(url).body(p)
                .encrypted(true)
                .secretKey(nonce).execute(new SimpleCallBack<List<CircleHomeBean.User>>() {
            @Override
            public void onError(ApiException e) {
                // A failed fans list reports code 0 with a fixed network-error text whatever the
                // cause, and the presenter shows it as the no-network screen.
                presenter.handleResult(0, "网络异常，加载失败！");
            }

            @Override
            public void onSuccess(List<CircleHomeBean.User> users) {
                presenter.showUsers(users);
            }
        });
    }

    @Override
    public void follow(String dstUsername, final ImageView followBtn, final int position) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String nonce = "<KEY_PREFIX>" + timestamp + "<KEY_SUFFIX>";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String username = CommonUtils.getInstance().getUserName();
        // dstUsername names the account to follow; username is the signed-in user read from
        // CommonUtils.
        String para = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=follow&username=" + username + "&dstUsername=" + dstUsername;
        String p = DESedeUtil.encrypt(nonce, para);
        EasyHttp.post(url).body(p)
                .encrypted(true)
                .secretKey(nonce).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                presenter.showMessage("网络异常，关注失败！");
            }

            @Override
            public void onSuccess(String t) {
                // The reply is parsed as a plain ApiResult, and only CODE_OK counts as success;
                // any other code becomes a message through CircleUtils. The button and position go
                // back unchanged so the fragment can update that row.
                ApiResult r = new Gson().fromJson(t, ApiResult.class);
                if (r.getCode() == ApiResult.CODE_OK) {
                    presenter.onFollowSuccess("关注成功！", followBtn, position);
                } else {
                    presenter.showMessage(CircleUtils.getErrorMessage(r.getCode()));
                }
            }
        });
    }

    @Override
    public void unfollow(String dstUsername, final ImageView followBtn, final int position) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String nonce = "<KEY_PREFIX>" + timestamp + "<KEY_SUFFIX>";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String username = CommonUtils.getInstance().getUserName();
        String para = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=unfollow&username=" + username + "&dstUsername=" + dstUsername;
        String p = DESedeUtil.encrypt(nonce, para);
        EasyHttp.post(url).body(p)
                .encrypted(true)
                .secretKey(nonce).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Unlike follow, an unfollow transport error reports the mapped error code through
                // showToast instead of a fixed text.
                presenter.showToast(CircleUtils.getErrorMessage(e.getCode()));
            }

            @Override
            public void onSuccess(String t) {
                ApiResult r = new Gson().fromJson(t, ApiResult.class);
                if (r.getCode() == ApiResult.CODE_OK) {
                    presenter.onUnfollowSuccess("取关成功！", followBtn, position);
                } else {
                    presenter.showToast(CircleUtils.getErrorMessage(r.getCode()));
                }
            }
        });
    }
}
