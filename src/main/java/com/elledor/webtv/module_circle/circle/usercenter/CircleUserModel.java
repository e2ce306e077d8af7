/*
 * Sends the circle user page's requests to the circle server and reports each outcome to
 * CircleUserPresenter. Every method follows the same path. A millisecond timestamp builds both a
 * request key and the URL query. A query-style parameter string naming the method and the
 * logged-in user is encrypted with that key and posted. The callback turns the reply or error into
 * exactly one presenter call: follow, unfollow, block and unblock check a result code in a JSON
 * reply, while profile, topic and permission calls receive typed beans.
 */
package com.elledor.webtv.module_circle.circle.usercenter;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.circle.CircleUCenterBean;
import com.elledor.webtv.commonlib.entity.circle.ShieldResultBean;
import com.elledor.webtv.module_circle.common.CircleUrl;
import com.elledor.webtv.module_circle.common.CircleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CircleUserModel implements CircleUserContract.CircleUserModel {
    /**
     * Receiver of every result; it is given at construction and held for the model's lifetime.
     */
    private CircleUserPresenter presenter;

    public CircleUserModel(CircleUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadUserCenter(String username, String dstusername, String lastTopicId) {
        //生成时间戳
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The key is the 17-character timestamp (4 digits of year, 2 each for month, day, hour,
        // minute and second, and 3 for milliseconds) placed between a fixed prefix and suffix, so
        // it changes with each request. The URL below carries the same timestamp that forms part
        // of the key.
        String encryptKey = "XX" + timeStamp + "XXXXX";
        //拼接url
        String url = CircleUrl.BASE_URL + "?timestamp=" + timeStamp;
        // The username argument is overwritten with the logged-in name from CommonUtils, so the
        // current user is sent whatever the caller passes.
        username = CommonUtils.getInstance().getUsername();
        // Values are joined as-is with no escaping. The target user's key is spelled dstUserName
        // here, unlike dstUsername in the follow, unfollow, block, unblock and permission calls.
        String param = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=ucenter" + "&username=" + username + "&dstUserName=" + dstusername + "&lastTopicId=" + lastTopicId;
        // The whole parameter string is encrypted with the per-request key and uploaded as the
        // request string. The same key is also handed to the client through secretKey.
        String encrypt = DESedeUtil.encrypt(encryptKey, param);
        EasyHttp.post(url)
                .upString(encrypt)
                .encrypt(true)
                .secretKey(encryptKey)
                .execute(new SimpleCallBack<CircleUCenterBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Any ApiException reports status 1 with a load failure message; 1 is the
                        // only status code this method uses.
                        presenter.showStatus(1,"解析异常，加载失败！");
                    }

                    @Override
                    public void onSuccess(CircleUCenterBean circleUCenterBean) {
                        // The bean goes to the presenter unchecked, so the presenter must handle a
                        // null or partial profile.
                        presenter.showUserInfo(circleUCenterBean);
                    }
                });
    }

    @Override
    public void unfollowUser(String dstUsername) {
        //生成时间戳
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String encryptKey = "XX" + timeStamp + "XXXXX";
        //拼接url
        String url = CircleUrl.BASE_URL + "?timestamp=" + timeStamp;
        String username = CommonUtils.getInstance().getUsername();
        // Same request shape as the profile load, with method=unfollow and the target under
        // dstUsername.
        String param = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=unfollow" + "&username=" + username + "&dstUsername=" + dstUsername;
        String encrypt = DESedeUtil.encrypt(encryptKey, param);
        EasyHttp.post(url)
                .upString(encrypt)
                .encrypt(true)
                .secretKey(encryptKey)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Transport errors get a network message; a reply that arrives without the
                        // OK code gets the parse-failure message instead.
                        presenter.showUnfollowError("网络异常，取关失败！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        // The body is read as raw text and parsed here into ApiResult. Only its
                        // code is used, and success means it equals ApiResult.CODE_OK.
                        ApiResult apiResult = gson.fromJson(s, ApiResult.class);
                        if(apiResult.getCode() == ApiResult.CODE_OK){
                            presenter.showUnfollowSuccess("取关成功！");
                        }else{
                            presenter.showUnfollowError("解析异常，取关失败！");
                        }
                    }
                });
    }

    @Override
    public void blockUser(String dstUsername) {
        //生成时间戳
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String encryptKey = "XX" + timeStamp + "XXXXX";
        //拼接url
        String url = CircleUrl.BASE_URL + "?timestamp=" + timeStamp;
        String username = CommonUtils.getInstance().getUsername();
        // method=block; the result handling matches unfollow, with block messages.
        String param = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=block" + "&username=" + username + "&dstUsername=" + dstUsername;
        String encrypt = DESedeUtil.encrypt(encryptKey, param);
        EasyHttp.post(url)
                .upString(encrypt)
                .encrypt(true)
                .secretKey(encryptKey)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showBlockError("网络异常，屏蔽失败！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(s, ApiResult.class);
                        if(apiResult.getCode() == ApiResult.CODE_OK){
                            presenter.showBlockSuccess("您已屏蔽该用户！");
                        }else{
                            presenter.showBlockError("解析异常，屏蔽失败！");
                        }
                    }
                });
    }

    @Override
    public void followUser(String dstUsername) {
        //生成时间戳
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String encryptKey = "XX" + timeStamp + "XXXXX";
        //拼接url
        String url = CircleUrl.BASE_URL + "?timestamp=" + timeStamp;
        String username = CommonUtils.getInstance().getUsername();
        // method=follow; a reply counts as success only when its parsed code equals CODE_OK,
        // otherwise the follow error callback runs.
        String param = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=follow" + "&username=" + username + "&dstUsername=" + dstUsername;
        String encrypt = DESedeUtil.encrypt(encryptKey, param);
        EasyHttp.post(url)
                .upString(encrypt)
                .encrypt(true)
                .secretKey(encryptKey)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showFollowError("网络异常，关注失败！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(s, ApiResult.class);
                        if(apiResult.getCode() == ApiResult.CODE_OK){
                            presenter.showFollowSuccess("关注成功！");
                        }else{
                            presenter.showFollowError("解析异常，关注失败！");
                        }
                    }
                });
    }

    @Override
    public void checkMailPermit(String dstUsername) {
        //生成时间戳
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String encryptKey = "XX" + timeStamp + "XXXXX";
        //拼接url
        String url = CircleUrl.BASE_URL + "?timestamp=" + timeStamp;
        String username = CommonUtils.getInstance().getUsername();
        // method=mailPermit; the reply is a ShieldResultBean whose flags decide whether chat is
        // allowed, rather than a code check.
        String param = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=mailPermit" + "&username=" + username + "&dstUsername=" + dstUsername;
        String encrypt = DESedeUtil.encrypt(encryptKey, param);
        EasyHttp.post(url)
                .upString(encrypt)
                .encrypt(true)
                .secretKey(encryptKey)
                .execute(new SimpleCallBack<ShieldResultBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // The error code is turned into text by CircleUtils.getErrorMessage and
                        // reported as a refusal with flag 0.
                        String msg = CircleUtils.getErrorMessage(e.getCode());
                        presenter.showPermitResult(0,msg);
                    }

                    @Override
                    public void onSuccess(ShieldResultBean s) {
                        // The defriend flag is checked before the gag flag, so when both are set
                        // the user sees the other side's refusal, not the mute notice. Only when
                        // neither flag is set does flag 1 with "success" go out.
                        if(s.isDefriend()){
                            presenter.showPermitResult(0,"对不起，对方拒绝和你聊天！");
                        }else if(s.isGag()){
                            presenter.showPermitResult(0,"对不起，管理员禁言了你！");
                        }else{
                            presenter.showPermitResult(1,"success");
                        }
                    }
                });
    }

    @Override
    public void loadMoreTopics(String username, String dstUserName, String lastTopicId) {
        //生成时间戳
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String encryptKey = "XX" + timeStamp + "XXXXX";
        //拼接url
        String url = CircleUrl.BASE_URL + "?timestamp=" + timeStamp;
        username = CommonUtils.getInstance().getUsername();
        // As in the profile load, the username argument is replaced by the logged-in name and the
        // target goes under dstUserName. lastTopicId is sent as given.
        String param = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=moreUserTopic" + "&username=" + username + "&dstUserName=" + dstUserName + "&lastTopicId=" + lastTopicId;
        String encrypt = DESedeUtil.encrypt(encryptKey, param);
        EasyHttp.post(url)
                .upString(encrypt)
                .encrypt(true)
                .secretKey(encryptKey)
                .execute(new SimpleCallBack<List<CircleHomeBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Errors report status 2, and an empty result reports status 3 below, so
                        // the presenter can tell a failed fetch from an empty one.
                        presenter.showStatus(2,"解析异常，获取失败！");
                    }

                    @Override
                    public void onSuccess(List<CircleHomeBean> circleHomeBeans) {
                        // A null list and an empty list are treated alike: both report status 3
                        // with "no more" instead of passing topics on.
                        if(circleHomeBeans != null && circleHomeBeans.size() > 0){
                            presenter.showMoreTopics(circleHomeBeans);
                        }else{
                            presenter.showStatus(3,"no more");
                        }
                    }
                });
    }

    @Override
    public void unblockUser(String username) {
        // Same per-request timestamp and key scheme as the other calls.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String encryptKey = "XX" + timeStamp + "XXXXX";
        //拼接url
        String url = CircleUrl.BASE_URL + "?timestamp=" + timeStamp;
        // Here the argument named username is the target and goes under dstUsername, while
        // selfUsername, the logged-in name, goes under username.
        String selfUsername = CommonUtils.getInstance().getUsername();
        String param = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=unblock" + "&username=" + selfUsername + "&dstUsername=" + username;
        String encrypt = DESedeUtil.encrypt(encryptKey, param);
        EasyHttp.post(url)
                .upString(encrypt)
                .encrypt(true)
                .secretKey(encryptKey)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showUnblockError("网络异常，取消失败！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(s, ApiResult.class);
                        // Success needs the parsed code to equal CODE_OK; any other code reports
                        // the unblock error.
                        if(apiResult.getCode() == ApiResult.CODE_OK){
                            presenter.showUnblockSuccess("解除屏蔽成功！");
                        }else{
                            presenter.showUnblockError("解析异常，取消失败！");
                        }
                    }
                });
    }
}
