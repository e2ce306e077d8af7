/*
 * Sends the friend-circle requests and routes each outcome to a FriendMomentPresenter. Every
 * request method works the same way: it builds a millisecond timestamp and a per-request key from
 * it, encrypts a key=value body naming siteId, a server method and the current username, then
 * posts it to CircleUrl.BASE_URL with the timestamp in the query. Callbacks turn success, empty
 * and error results into distinct presenter calls. The presenter given at construction is the only
 * shared state. intergralService is filled by ARouter during construction and is used only for the
 * coin reward.
 */
package com.elledor.webtv.module_circle.circle.friend;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleCommentBean;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.service.IntergralService;
import com.elledor.webtv.module_circle.common.CircleUrl;
import com.elledor.webtv.module_circle.common.CircleUtils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 好友动态
 */
public class FriendMomentModel implements FriendMomentContract.FriendModel {
    /**
     * Every success, empty result and error from the requests below is reported through this
     * presenter; the model keeps no per-request state of its own.
     */
    private FriendMomentPresenter presenter;
    /**
     * Public so the ARouter injector can assign it directly; it stays null until the constructor's
     * inject call runs.
     */
    @Autowired(name = "/intergral/service")
    public IntergralService intergralService;

    public FriendMomentModel(FriendMomentPresenter presenter) {
        this.presenter = presenter;
        // Must run before getCurrentUserId is called, since that method dereferences
        // intergralService without a null check.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void loadMoments() {
        // The pattern yields 17 characters (4+2+2+2+2+2+3). This single value feeds both the key
        // and the URL query, which keeps the two consistent for the request.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The key is fixed text around the timestamp, so it differs for each millisecond. The same
        // key encrypts the body and is also passed to EasyHttp through secretKey.
        String secretKey = "Z5" + timestamp + "I2863";
        String requestUrl = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String username = CommonUtils.getInstance().getUserName();
        String content = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=newFriends&username=" + username;
        String params = DESedeUtil.encrypt(secretKey, content);

        EasyHttp.post(requestUrl)
                .upString(params)
                .encrypted(true)
                .secretKey(secretKey)
                .execute(new SimpleCallBack<List<CircleHomeBean.User>>() {
                    // A failed request and an empty list both end in showLoading, so the presenter
                    // sees the same call for either case.
                    @Override
                    public void onError(ApiException e) {
                        presenter.showLoading();
                    }

                    @Override
                    public void onSuccess(List<CircleHomeBean.User> users) {
                        // Only a non-null, non-empty list reaches showUsers.
                        if (users != null && users.size() > 0) {
                            presenter.showUsers(users);
                        } else {
                            presenter.showLoading();
                        }
                    }
                });
    }

    /**
     * lastId "0" requests the first page; any other value continues after that topic id. A null
     * lastId is treated as a later page and is sent as the text "null".
     */
    @Override
    public void loadFriendList(String lastId) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String secretKey = "Z5" + timestamp + "I2863";
        String requestUrl = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String username = CommonUtils.getInstance().getUserName();
        String content = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=friendTends&username=" + username + "&lastTopicId=" + lastId;
        String params = DESedeUtil.encrypt(secretKey, content);
        EasyHttp.post(requestUrl)
                .upString(params)
                .encrypted(true)
                .secretKey(secretKey)
                .execute(new SimpleCallBack<List<CircleHomeBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // The error code depends only on the page: 4 for the first page and 5 for
                        // a later one. Both carry the message CircleUtils maps from the server
                        // code.
                        if ("0".equals(lastId)) {
                            presenter.handleError(4, CircleUtils.getErrorMessage(e.getCode()));
                        } else {
                            presenter.handleError(5, CircleUtils.getErrorMessage(e.getCode()));
                        }
                    }

                    @Override
                    public void onSuccess(List<CircleHomeBean> momentBeans) {
                        if (momentBeans != null && momentBeans.size() > 0) {
                            // Moments found: the flag is false for the first page and true for a
                            // later one. For example, loadFriendList("0") returning three items
                            // calls showMomentList(items, false).
                            if ("0".equals(lastId)) {
                                presenter.showMomentList(momentBeans, false);
                            } else {
                                presenter.showMomentList(momentBeans, true);
                            }
                        } else {
                            // Empty or null result: the first page reports code 2 with the
                            // no-moments message, and a later page reports code 3 with "no more".
                            // For example, loadFriendList("42") returning [] calls handleError(3,
                            // "no more").
                            if ("0".equals(lastId)) {
                                presenter.handleError(2, "暂无好友动态！");
                            } else {
                                presenter.handleError(3, "no more");
                            }
                        }
                    }
                });
    }

    @Override
    public void submitComment(String topicId, String content, String reply) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String secretKey = "Z5" + timestamp + "I2863";
        String requestUrl = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String username = CommonUtils.getInstance().getUserName();
        // Values are appended as they are, with no escaping, and content is the last pair in the
        // body.
        String body = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=createPost&username=" + username
                + "&reply=" + reply
                + "&topicId=" + topicId
                + "&content=" + content;
        String params = DESedeUtil.encrypt(secretKey, body);
        EasyHttp.post(requestUrl)
                .upString(params)
                .encrypted(true)
                .secretKey(secretKey)
                .execute(new SimpleCallBack<CircleCommentBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Server code 155 gets its own fixed toast. Every other code goes through
                        // CircleUtils.getErrorMessage.
                        if (e.getCode() == 155) {
                            presenter.showToast("您已经被管理员限制言论！");
                        } else {
                            presenter.showToast(CircleUtils.getErrorMessage(e.getCode()));
                        }
                    }

                    @Override
                    public void onSuccess(CircleCommentBean commentBean) {
                        // The status flag is 1 when reply is non-empty and 0 otherwise. The postId
                        // and message are the same either way.
                        if (StringUtils.isNotEmpty(reply)) {
                            presenter.showStatus(commentBean.getPostId(), "评论成功！", 1);
                        } else {
                            presenter.showStatus(commentBean.getPostId(), "评论成功！", 0);
                        }
                    }
                });
    }

    /**
     * Sends method=follow for targetUser. imageView and position are passed back to the presenter
     * unchanged, so the result updates the same item that made the call.
     */
    @Override
    public void loadImage(String targetUser, ImageView imageView, int position) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String secretKey = "Z5" + timestamp + "I2863";
        String requestUrl = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String username = CommonUtils.getInstance().getUserName();
        String content = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=follow&username=" + username + "&dstUsername=" + targetUser;
        String params = DESedeUtil.encrypt(secretKey, content);

        EasyHttp.post(requestUrl)
                .upString(params)
                .encrypted(true)
                .secretKey(secretKey)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A transport failure uses a fixed message rather than a mapped one.
                        presenter.showPicture("网络异常，关注失败！", imageView);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The body arrives as a raw String and is parsed into ApiResult to read
                        // its code. Only CODE_OK counts as success; any other code goes to
                        // showPicture with the mapped message.
                        ApiResult apiResult = new Gson().fromJson(result, ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            presenter.showBadge(imageView, position);
                        } else {
                            presenter.showPicture(CircleUtils.getErrorMessage(apiResult.getCode()), imageView);
                        }
                    }
                });
    }

    /**
     * Mirrors loadImage with method=unfollow. Success calls showCoverImage with the same imageView
     * and position; failure calls showImage.
     */
    @Override
    public void loadThumbnail(String targetUser, ImageView imageView, int position) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String secretKey = "Z5" + timestamp + "I2863";
        String requestUrl = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String username = CommonUtils.getInstance().getUserName();
        String content = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=unfollow&username=" + username + "&dstUsername=" + targetUser;
        String params = DESedeUtil.encrypt(secretKey, content);

        EasyHttp.post(requestUrl)
                .upString(params)
                .encrypted(true)
                .secretKey(secretKey)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showImage("网络异常，取消关注失败！", imageView);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // As in loadImage, only ApiResult.CODE_OK counts as success.
                        ApiResult apiResult = new Gson().fromJson(result, ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            presenter.showCoverImage(imageView, position);
                        } else {
                            presenter.showImage(CircleUtils.getErrorMessage(apiResult.getCode()), imageView);
                        }
                    }
                });
    }

    /**
     * Asks intergralService for a coin grant with arguments "7" and "gainCoin". On success it
     * toasts a message that embeds bean.getCoin() using the captured context. Failure is ignored.
     * The method returns null at once, before the callback can run.
     */
    @Override
    public String getCurrentUserId(Context context) {
        intergralService.gainCoin("7", "gainCoin", new IntergralService.GainCoinCallBack() {
            @Override
            public void onSuccess(CoinBean bean) {
                Toasty.normal(context, "成功评论，获得" + bean.getCoin() + "金币！").show();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
        return null;
    }
}
