/*
 * Blocks or unblocks another user, and loads the current user's block list, over the circle API.
 * Each call builds a millisecond timestamp and derives a per-request key from it. It encrypts the
 * form-style parameters with that key and posts them to CircleUrl.BASE_URL with the same timestamp
 * in the query. Results are handed back to the presenter given at construction, which relays them
 * to the screen. The three methods share no state besides that presenter, so they can be called in
 * any order.
 */
package com.elledor.webtv.module_circle.circle.circleshield;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.module_circle.common.CircleUrl;
import com.elledor.webtv.module_circle.common.CircleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CircleShieldModel implements CircleShieldContract.CircleShieldModel {

    /**
     * Target of every result callback below; it is set once in the constructor and never replaced.
     */
    private CircleShieldPresenter presenter;

    public CircleShieldModel(CircleShieldPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 拉黑用户
     * @param dstUsername 被拉黑的用户
     * @param imageView 操作对应的按钮
     */
    @Override
    public void blockUser(String dstUsername, ImageView imageView) {
        // The pattern yields a 17-digit stamp from year down to milliseconds. The same string
        // feeds both the key and the URL query, so the two always match for one request.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The key is the timestamp wrapped between fixed text, so every call uses a different key.
        String key = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        // Values are joined as plain text with no URL encoding. The server tells the actions apart
        // by the method field.
        String param = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=block" + "&username=" + CommonUtils.getInstance().getUsername() + "&dstUsername=" + dstUsername;
        PostRequest request = EasyHttp.post(url)
                .upString(DESedeUtil.encrypt(key, param));
        // The key that encrypted the body is also given to the request, together with the encrypt
        // flag.
        request.encrypt(true).secretKey(key)
                .execute(new SimpleCallBack<String>() {
                    // Any transport failure shows one fixed message; the exception's code is not
                    // used here, unlike in loadBlockedUsers.
                    @Override
                    public void onError(ApiException e) {
                        presenter.showBlockError("网络异常，屏蔽失败！");
                    }

                    @Override
                    public void onSuccess(String t) {
                        // The reply comes back as a raw string and is parsed here only to read its
                        // code. Only ApiResult.CODE_OK counts as success; any other code is turned
                        // into text by CircleUtils.getErrorMessage.
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(t,ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            // The tapped button is passed through unchanged so the screen can
                            // update that exact icon.
                            presenter.showBlockSuccess("您已屏蔽该用户！",imageView);
                        } else {
                            presenter.showBlockError(CircleUtils.getErrorMessage(apiResult.getCode()));
                        }
                    }
                });
    }

    /**
     * 取消拉黑
     * @param dstUsername 被取消拉黑的用户
     * @param imageView 操作对应的按钮
     */
    @Override
    public void unblockUser(String dstUsername, ImageView imageView) {
        // Same request scheme as blockUser; only method=unblock and the messages differ.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String param = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=unblock" + "&username=" + CommonUtils.getInstance().getUsername() + "&dstUsername=" + dstUsername;
        PostRequest request = EasyHttp.post(url)
                .upString(DESedeUtil.encrypt(key, param));
        request.encrypt(true).secretKey(key)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showUnblockError("网络异常，取消失败！");
                    }

                    @Override
                    public void onSuccess(String t) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(t,ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            presenter.showUnblockSuccess("解除屏蔽成功！",imageView);
                        } else {
                            presenter.showUnblockError(CircleUtils.getErrorMessage(apiResult.getCode()));
                        }
                    }
                });
    }

    /**
     * 获取黑名单列表
     */
    @Override
    public void loadBlockedUsers() {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        // No dstUsername is sent, because the list belongs to the current user.
        String param = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=defriendList" + "&username=" + CommonUtils.getInstance().getUsername();
        PostRequest request = EasyHttp.post(url)
                .upString(DESedeUtil.encrypt(key, param));
        request.encrypt(true).secretKey(key)
                .execute(new SimpleCallBack<List<CircleHomeBean.User>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Type 1 makes the presenter route this to the view's error state; the
                        // text comes from the exception's code.
                        presenter.showResult(1,CircleUtils.getErrorMessage(e.getCode()));
                    }

                    @Override
                    public void onSuccess(List<CircleHomeBean.User> t) {
                        presenter.showBlockedUsers(t);
                    }
                });
    }
}
