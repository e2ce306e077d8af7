/*
 * Sends each circle detail request to the circle API and turns the answer into exactly one
 * presenter callback. Every method formats a timestamp down to milliseconds and builds a
 * per-request key from it. It then joins the site id, current user name and arguments into a
 * parameter string, encrypts that with DESedeUtil, and posts it to CircleUrl.BASE_URL with the
 * timestamp in the query. Answers arrive either as typed beans or as raw JSON text, which is
 * parsed into an ApiResult and compared with ApiResult.CODE_OK. Every outcome reaches the
 * presenter only through the asynchronous callbacks passed to execute.
 */
package com.elledor.webtv.module_circle.circle.detail;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.circle.ShieldResultBean;
import com.elledor.webtv.module_circle.common.CircleUrl;
import com.elledor.webtv.module_circle.common.CircleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CircleDetailModel implements CircleDetailContract.CircleDetailModel {
    /**
     * Receives every outcome. This model is created by, and reports to, a single presenter.
     */
    private CircleDetailPresenter presenter;
    /**
     * Read once in the constructor, so every request carries the user name that was current when
     * this model was created. A later change of user is not picked up unless this field is
     * reassigned.
     */
    public String userName;

    public CircleDetailModel(CircleDetailPresenter detailPresenter) {
        this.presenter = detailPresenter;
        this.userName = CommonUtils.getInstance().getUserName();
    }

    @Override
    public void loadPostList(String topicId, String lastPostId) {
        // The pattern yields a 17-digit string, from year through milliseconds, in the device's
        // default time zone. The same string is used both in the key and in the URL query.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // the request body is DESede-encrypted with a key derived from the timestamp
        String key = "Z5" + timeStamp + "I2863";
        // Parameters are joined as name=value pairs with no encoding, and the method value picks
        // the server operation. Because this is plain string concatenation, a null lastPostId is
        // sent as the text null.
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=getPostInfo&username=" + userName +
                "&topicId=" + topicId + "&lastPostId=" + lastPostId;
        EasyHttp.post(CircleUrl.BASE_URL + "?timestamp=" + timeStamp)
                .upString(DESedeUtil.encrypt(key, params))
                .secretKey(key)
                .execute(new SimpleCallBack<List<CircleHomeBean.PostList>>() {
                    // Maps the failure code to a message through CircleUtils and reports it with
                    // type 2, which the presenter routes to the post list error.
                    @Override
                    public void onError(ApiException e) {
                        presenter.showError(2, CircleUtils.getErrorMessage(e.getCode()));
                    }

                    @Override
                    public void onSuccess(List<CircleHomeBean.PostList> list) {
                        presenter.showPostList(list);
                    }
                });
    }

    @Override
    public void loadTopic(String topicId) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=topicInfo&username=" + userName + "&topicId=" + topicId;
        EasyHttp.post(CircleUrl.BASE_URL + "?timestamp=" + timeStamp)
                .upString(DESedeUtil.encrypt(key, params))
                .accessToken(true)
                .secretKey(key)
                .execute(new SimpleCallBack<CircleHomeBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Topic failures use type 1, so the view can tell a failed topic load from
                        // a failed post list load.
                        presenter.showError(1, CircleUtils.getErrorMessage(e.getCode()));
                    }

                    @Override
                    public void onSuccess(CircleHomeBean bean) {
                        presenter.showTopic(bean);
                    }
                });
    }


    @Override
    public void followUser(String dstUsername) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=follow&username=" + userName + "&dstUsername=" + dstUsername;
        EasyHttp.post(CircleUrl.BASE_URL + "?timestamp=" + timeStamp)
                .upString(DESedeUtil.encrypt(key, params))
                .accessToken(true)
                .secretKey(key)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Transport failures show a fixed network-failure text. Server refusals
                        // below get a message looked up from their code instead.
                        presenter.showFollowError("网络异常，关注失败！");
                    }

                    @Override
                    public void onSuccess(String t) {
                        // The reply is read as raw text and parsed here only for its status code.
                        // Nothing else in it is used.
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(t, ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            presenter.showFollowSuccess("关注成功！");
                        } else {
                            presenter.showFollowError(CircleUtils.getErrorMessage(apiResult.getCode()));
                        }
                    }
                });

    }

    @Override
    public void checkMailPermit(String dstUsername) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=mailPermit&username=" + userName + "&dstUsername=" + dstUsername;
        EasyHttp.post(CircleUrl.BASE_URL + "?timestamp=" + timeStamp)
                .upString(DESedeUtil.encrypt(key, params))
                .accessToken(true)
                .secretKey(key)
                .execute(new SimpleCallBack<ShieldResultBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request is handled like a refusal: type 0 with the looked-up
                        // message, which makes the view show a permit error.
                        presenter.handlePermitResult(0, CircleUtils.getErrorMessage(e.getCode()));
                    }

                    @Override
                    public void onSuccess(ShieldResultBean shieldResultBean) {
                        // The checks run in this order, so a user who has been refused by the
                        // other party and is also gagged sees only the first message. Type 1
                        // grants permission only when neither flag is set.
                        if (shieldResultBean.isDefriend()) {
                            presenter.handlePermitResult(0, "对不起，对方拒绝和你聊天！");
                        } else if (shieldResultBean.isGag()) {
                            presenter.handlePermitResult(0, "对不起，管理员禁言了你！");
                        } else {
                            presenter.handlePermitResult(1, "success");
                        }
                    }
                });

    }

    @Override
    public void deletePost(String postId) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=deletePost&username=" + userName + "&postId=" + postId;
        EasyHttp.post(CircleUrl.BASE_URL + "?timestamp=" + timeStamp)
                .upString(DESedeUtil.encrypt(key, params))
                .accessToken(true)
                .secretKey(key)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showDeletePostError("网络异常，删除失败！");
                    }

                    @Override
                    public void onSuccess(String t) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(t, ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            presenter.onPostDeleted();
                        } else {
                            // Every non-OK code gets the same fixed message, whatever the actual
                            // code was.
                            presenter.showDeletePostError("评论或已删除，请刷新后重试！");
                        }
                    }
                });
    }

    @Override
    public void createPost(String topicId, String content, String replay) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=createPost&username=" + userName +
                "&topicId=" + topicId + "&content=" + content + "&reply=" + replay;
        EasyHttp.post(CircleUrl.BASE_URL + "?timestamp=" + timeStamp)
                .upString(DESedeUtil.encrypt(key, params))
                .accessToken(true)
                .secretKey(key)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showCommentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onSuccess(String t) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(t, ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            // The reply flag follows the argument, not the response. For example,
                            // replay "" gives showCommentSuccess(msg, 0), and any non-empty replay
                            // gives 1.
                            if (StringUtils.isNotEmpty(replay)) {
                                presenter.showCommentSuccess("评论成功！", 1);
                            } else {
                                presenter.showCommentSuccess("评论成功！", 0);
                            }
                        } else if (apiResult.getCode() == 155) {
                            presenter.showCommentError("您已经被管理员限制言论！");
                        } else {
                            presenter.showCommentError(CircleUtils.getErrorMessage(apiResult.getCode()));
                        }
                    }
                });
    }

    @Override
    public void deleteTopic(String topicId) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=deleteTopic&username=" + userName + "&topicId=" + topicId;
        EasyHttp.post(CircleUrl.BASE_URL + "?timestamp=" + timeStamp)
                .upString(DESedeUtil.encrypt(key, params))
                .accessToken(true)
                .secretKey(key)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showDeleteTopicError("网络异常，删除失败！");
                    }

                    @Override
                    public void onSuccess(String t) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(t, ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            presenter.onTopicDeleted();
                        } else {
                            // Every non-OK code is reported with the same fixed text.
                            presenter.showDeleteTopicError("该主题或已删除，删除失败！");
                        }
                    }
                });
    }

    @Override
    public void cancelLove(String topicId) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        // The method value is sent exactly as spelled here.
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=cancleLove&username=" + userName + "&topicId=" + topicId;
        EasyHttp.post(CircleUrl.BASE_URL + "?timestamp=" + timeStamp)
                .upString(DESedeUtil.encrypt(key, params))
                .accessToken(true)
                .secretKey(key)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showCancelLoveError("网络异常，取消失败！");
                    }

                    @Override
                    public void onSuccess(String t) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(t, ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            presenter.onCancelLoveSuccess();
                        } else {
                            presenter.showCancelLoveError(CircleUtils.getErrorMessage(apiResult.getCode()));
                        }
                    }
                });
    }

    @Override
    public void loveTopic(String topicId) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=loveTopic&username=" + userName + "&topicId=" + topicId;
        EasyHttp.post(CircleUrl.BASE_URL + "?timestamp=" + timeStamp)
                .upString(DESedeUtil.encrypt(key, params))
                .accessToken(true)
                .secretKey(key)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showLoveError("网络异常，点赞失败！");
                    }

                    @Override
                    public void onSuccess(String t) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(t, ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            presenter.onLoveSuccess();
                        } else {
                            presenter.showLoveError(CircleUtils.getErrorMessage(apiResult.getCode()));
                        }
                    }
                });
    }
}
