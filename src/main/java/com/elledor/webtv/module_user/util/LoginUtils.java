/*
 * Checks the stored login token against the user-info endpoint, stores a fetched user profile in
 * local config and Hawk storage, and maps numeric server codes to Chinese messages. requestLogin
 * queues up to five callers and lets only one request run at a time: the static isLoginRunning
 * flag is cleared when a request starts and set again from its callback, after every queued
 * callback has been answered through dispatchResult or dispatchError. validateToken runs its own
 * check outside the queue. saveUserInfo writes the profile, posts a login event and binds the push
 * account.
 */
package com.elledor.webtv.module_user.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.UserBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.entity.user.json.JsonUser;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.push.PushTools;
import com.elledor.webtv.module_user.common.UserUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import okhttp3.Response;

public class LoginUtils {

    private static Response response;
    //存放回调对象的队列
    private static ArrayBlockingQueue<Map<String, Object>> callbackQueue = new ArrayBlockingQueue<>(5);
    /**
     * True means no login request is in flight, so the next requestLogin call may start one; false
     * while a request is pending.
     */
    private static boolean isLoginRunning = true;

    //登录状态回调，队列存不下不在进行存储
    public static void requestLogin(LoginCallBack loginCallBack) {
        // The size is checked before offering, so a sixth waiting caller never enters the queue
        // and is refused through onError in the else branch.
        if (callbackQueue.size() < 5) {
            Map<String, Object> objectMap = new HashMap<>(2);
            objectMap.put("l", loginCallBack);
            callbackQueue.offer(objectMap);
            // Only a caller arriving while idle starts the request; later callers just wait in the
            // queue for the same answer. Example: three calls made before the response arrives
            // produce one network request and three callbacks.
            if (isLoginRunning) {
                isLoginRunning = false;
                String token = (String) AppConfigUtil.getInstance().get("loginToken");
                GetRequest request = EasyHttp.get(UserUrl.decodeUserInfoUrl).params("token", token);
                request.execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException t) {
                        // Every queued caller receives the same error text, and the flag is reset
                        // only after all of them have been answered.
                        notifyLoginError("网络异常 " + t.toString());
                        setLoginRunning(true);
                    }

                    @Override
                    public void onSuccess(String t) {
                        // The body is parsed as JsonUser; dispatchResult treats code 200 as logged
                        // in and any other code, or a null parse result, as logged out.
                        notifyLoginResult(new Gson().fromJson(t, JsonUser.class));
                        setLoginRunning(true);
                    }
                });
            }
        } else {
            loginCallBack.onError("卡住了...");
        }
    }

    /**
     * 校验token是否有效
     */
    public static void validateToken(Context context, TokenValidCallBack callBack) {
        String token = (String) AppConfigUtil.getInstance().get("loginToken");
        // This check bypasses the callback queue and the isLoginRunning flag, so it can run
        // alongside requestLogin.
        GetRequest request = EasyHttp.get(UserUrl.decodeUserInfoUrl).params("token", token).syncRequest(true);
        request.execute(new SimpleCallBack<UserBean>() {
            @Override
            public void onError(ApiException t) {
                // Any request failure counts as an invalid token: the push account is unbound
                // before the caller is told.
                PushTools.unbindAccount();
                callBack.onTokenInvalid();
            }

            @Override
            public void onSuccess(UserBean t) {
                callBack.onTokenValid();
            }
        });
    }

    /**
     * 校验token回调
     */
    public interface TokenValidCallBack {
        void onTokenValid();

        void onTokenInvalid();
    }

    /**
     * Returns the value just stored, which is always the argument.
     */
    public static boolean setLoginRunning(boolean loginRunning) {
        isLoginRunning = loginRunning;
        return isLoginRunning;
    }

    public static void notifyLoginResult(JsonUser jsonUser) {
        dispatchResult(jsonUser);
    }

    public static void notifyLoginError(String error) {
        dispatchError(error);
    }

    public interface LoginCallBack {
        void onResult(boolean loginState);

        void onError(String error);
    }

    /**
     * Drains the queue in arrival order; callbacks offered while draining are answered too,
     * because the loop re-checks emptiness on each pass.
     */
    private static void dispatchError(String error) {
        while (!callbackQueue.isEmpty()) {
            Map<String, Object> objectMap = callbackQueue.poll();
            LoginCallBack loginCallBack = (LoginCallBack) objectMap.get("l");
            loginCallBack.onError(error);
        }
    }

    private static void dispatchResult(JsonUser jsonUser) {
        while (!callbackQueue.isEmpty()) {
            Map<String, Object> objectMap = callbackQueue.poll();
            LoginCallBack loginCallBack = (LoginCallBack) objectMap.get("l");
            // The result is tested per caller, so on a failed login the push account is unbound
            // once for each waiting callback.
            if (jsonUser != null && jsonUser.getCode() == 200) {
                loginCallBack.onResult(true);
            } else {
                loginCallBack.onResult(false);
                PushTools.unbindAccount();
            }
        }
    }

    /**
     * The nickname shown for a user who has none: the user name with characters 3 to 6 masked,
     * for example "13812345678" becomes "138****5678". A name shorter than 7 characters is kept
     * unmasked.
     */
    public static String defaultNickName(String username) {
        // Precondition: username is non-null. At exactly 7 characters the tail is empty, so
        // "1234567" becomes "123****".
        return username.length() >= 7 ? username.substring(0, 3) + "****" + username.substring(7) : username;
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(UserInfoBean user, String type) {
        // Logs the login type first, then replaces each listed profile key in config with this
        // user's value.
        ActionLogUtils.getInstance().logAction(type);
        final AppConfigUtil appConfig = AppConfigUtil.getInstance();
        // An empty nickname falls back to the masked user name produced by defaultNickName.
        if (StringUtils.isEmpty(user.getNickName())) {
            appConfig.put("nickName", defaultNickName(user.getUsername()));
        } else {
            appConfig.put("nickName", user.getNickName());
        }
        appConfig.put("userName", user.getUsername());
        appConfig.put("headicon", user.getLogo());
        appConfig.put("email", user.getEmail());
        appConfig.put("code", user.getCode());
        appConfig.put("inviteCode", user.getInviteCode());
        appConfig.put("phoneNum", user.getTelphone());
        appConfig.put("userCheck", user.getChecked());
        appConfig.put("userCheckReason", user.getFailReason());
        String sex;
        // Sex defaults to "C" when the profile has none; the value is stored after the statistics
        // call below.
        if (StringUtils.isEmpty(user.getSex())) {
            sex = "C";
        } else {
            sex = user.getSex();
        }
        // The statistics login is reported only for site ids 148 and 145.
        if (CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) {
            StatisticsMainInit.appLogin(user.getUsername());
        }
        appConfig.put("sex", sex);
        // The whole bean is also kept in Hawk under "login", alongside the individual config keys.
        Hawk.put("login", user);
        // 登录成功通知刷新列表更新状态；
        BusFactory.getBus().post(new Event.LoginMessage(true));
        PushTools.bindAccount(user.getTelphone());

        // After a 2000 ms delay on the main thread, the stored "scene_list" is removed.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> list = Hawk.get("scene_list");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        String id = (String) appConfig.get("userName");
                    }
                }
                Hawk.delete("scene_list");
            }
        }, 2000);
    }

    /**
     * Action互动错误码
     */
    public static String getActionErrorMessage(int code) {
        // Codes not listed keep the generic retry message; 200 means success and yields an empty
        // string, so callers can test for emptiness.
        String errorMsg = "请求失败，请稍后再试！";
        switch (code) {
            case 200:
                errorMsg = "";
                break;
            case 99:
                errorMsg = "文字包含敏感字或无意义内容！";
                break;
            case 12:
                errorMsg = "请求超时，请稍后再试！";
                break;
            case 141:
                errorMsg = "内容过少";
                break;
            case 151:
                errorMsg = "对方已拉黑你";
                break;
            case 155:
                errorMsg = "您被禁言了";
                break;
            case 111:
                errorMsg = "已喜欢，无法再次喜欢";
                break;
            case 112:
                errorMsg = "未喜欢，无法取消喜欢";
                break;
            case 101:
                errorMsg = "已关注，无法重复关注";
                break;
            case 102:
                errorMsg = "未关注，无法取消关注";
                break;
            case 103:
                errorMsg = "已屏蔽，无法再次屏蔽";
                break;
            case 104:
                errorMsg = "未屏蔽，无法取消屏蔽";
                break;
            case 113:
                errorMsg = "该主题不存在！";
                break;
            case 121:
                errorMsg = "该评论不存在！";
                break;
            case 131:
                errorMsg = "无效的主题类型";
                break;
            case 132:
                errorMsg = "标签无效";
                break;
            case 133:
                errorMsg = "站点不存在";
                break;
            case 161:
                errorMsg = "无效的举报";
                break;
            case 171:
                errorMsg = "无法删除";
                break;
        }

        return errorMsg;
    }

    /**
     * 账号错误码
     */
    public static String getAccountErrorMessage(int code) {
        // Unlisted codes give the generic unknown-error text; 202, 205 and 209 share one
        // verification-code message.
        String errorMsg = "未知错误！";
        switch (code) {
            case 201:
                errorMsg = "参数异常！";
                break;
            case 202:
            case 205:
            case 209:
                errorMsg = "验证码错误";
                break;
            case 210:
                errorMsg = "该手机号已经被注册！";
                break;
            case 206:
                errorMsg = "系统发送短信验证码出错！";
                break;
            case 207:
                errorMsg = "对不起,今日验证码发送次数已超过系统最大限制！";
                break;
            case 208:
                errorMsg = "验证码已经失效,请重新获取验证码！";
                break;
            case 211:
                errorMsg = "该账号未注册";
                break;
            case 212:
                errorMsg = "密码错误！";
                break;
            case 213:
                errorMsg = "您的登录已失效！";
                break;
            case 214:
                errorMsg = "该昵称已被注册！";
                break;
            case 215:
                errorMsg = "邀请码不存在！";
                break;
            case 216:
                errorMsg = "昵称包含敏感字！";
                break;
        }

        return errorMsg;
    }

    /**
     * 金币功能状态码
     */
    public static String getCoinErrorMessage(int code) {
        // Falls back to a generic request-error text for unlisted codes; codes 2 and 5 put their
        // own number into the message.
        String msg = "请求出错！";
        switch (code) {
            case 2:
                msg = "code:2,请求出错！";
                break;
            case 3:
                msg = "请求失败，参数异常！";
                break;
            case 4:
                msg = "请求失败，地址不存在！";
                break;
            case 5:
                msg = "code:5,请求出错！";
                break;
            case 11:
                msg = "操作异常！";
                break;
            case 12:
                msg = "今天已经签到！";
                break;
            case 13:
                msg = "金币达到上限！";
                break;
            case 14:
                msg = "行为不存在！";
                break;
            case 15:
                msg = "用户不存在！";
                break;
            case 21:
                msg = "金币不足！";
                break;
            case 22:
                msg = "金币太少！";
                break;
            case 31:
                msg = "未绑定支付宝账号！";
                break;
            case 32:
                msg = "未绑定微信账号！";
                break;
            case 33:
                msg = "提现余额不足！";
                break;
            case 34:
                msg = "提现手续费不足！";
                break;
            case 35:
                msg = "提现金额不在范围内！";
                break;
            case 36:
                msg = "未知的支付平台！";
                break;
        }
        return msg;
    }
}
