/*
 * Sends the integral-program requests (coin gain, exchange rate, lucky-draw ads, user info) to the
 * integral API and hands each decoded result to a service callback. Every request method follows
 * the same steps. DESedeUtil.getRequestMap(IntergralUrl.apiUrl) yields a map whose "url" is the
 * endpoint and whose "codeKey" both encrypts the JSON body and is sent as the access token, while
 * the JSON "name" field selects the operation. Results arrive asynchronously through
 * SimpleCallBack and are forwarded to the caller's onSuccess or onFailure.
 */
package com.elledor.cloud.webtv.module_integral.common;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.intergral.ExchangerRateBean;
import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;
import com.elledor.webtv.commonlib.entity.user.LuckDrawAdvBean;
import com.elledor.webtv.commonlib.service.IntergralService;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IntergralUtils {
    private static IntergralUtils instance;

    /**
     * Asks ARouter to inject routed fields into the instance as it is built.
     */
    private IntergralUtils() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static IntergralUtils getInstance() {
        if (instance == null) {
            instance = new IntergralUtils();
        }
        return instance;
    }

    /**
     * Reports a coin-earning action of the given type and name for the current user. Unlike the
     * other requests, failures are turned into readable text by getErrorMessage from the server
     * error code, instead of passing on the exception message.
     */
    public void gainCoin(String type, String name, IntergralService.GainCoinCallBack callBack) {

        Map<String, String> urlMap = DESedeUtil.getRequestMap(IntergralUrl.apiUrl);

        //请求参数，json数据，不过整个数据都要加密
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", CommonUtils.getInstance().getSiteId());
            json.put("version", PathConfigConstant.Version);
            json.put("name", name);
            // The username here comes from AppConfigUtil's stored "userName", while queryUserInfo
            // reads it through CommonUtils.
            json.put("username", AppConfigUtil.getInstance().getString("userName"));
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole JSON string is encrypted with codeKey before upload; the same key goes out as
        // the access token, and a timestamp is added.
        PostRequest postRequest = EasyHttp.post(urlMap.get("url"))
                .upJson(DESedeUtil.encrypt(urlMap.get("codeKey"), json.toString()))
                .timeStamp(true).accessToken(urlMap.get("codeKey"));
        postRequest.execute(new SimpleCallBack<CoinBean>() {
            @Override
            public void onError(ApiException e) {
                callBack.onFailure(getErrorMessage(e.getCode()));
            }

            @Override
            public void onSuccess(CoinBean coinBean) {
                callBack.onSuccess(coinBean);
            }
        });

    }

    /**
     * 获取兑换汇率
     */
    public void queryExchangeRate(IntergralService.ExchangerRate callBack) {
        Map<String, String> urlMap = DESedeUtil.getRequestMap(IntergralUrl.apiUrl);
        //请求参数，json数据，不过整个数据都要加密
        JSONObject json = new JSONObject();
        try {
            // Only the operation name and version are sent; no user or site id is included for the
            // rate.
            json.put("name", "coinRate");
            json.put("version", PathConfigConstant.Version);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest postRequest = EasyHttp.post(urlMap.get("url"))
                .upJson(DESedeUtil.encrypt(urlMap.get("codeKey"), json.toString()))
                .timeStamp(true).accessToken(urlMap.get("codeKey"));
        postRequest.execute(new SimpleCallBack<ExchangerRateBean>() {
            @Override
            public void onError(ApiException e) {
                callBack.onFailure(e.getMsg());
            }

            @Override
            public void onSuccess(ExchangerRateBean bean) {
                callBack.onSuccess(bean);
            }
        });

    }

    /**
     * 获取幸运抽奖广告
     */
    public void queryLuckDraw(IntergralService.LuckDraw callBack) {
        Map<String, String> urlMap = DESedeUtil.getRequestMap(IntergralUrl.apiUrl);

        //请求参数，json数据，不过整个数据都要加密
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", CommonUtils.getInstance().getSiteId());
            // This request sends the literal version "1" rather than PathConfigConstant.Version.
            json.put("version", "1");
            json.put("name", "queryLuckyAct");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest postRequest = EasyHttp.post(urlMap.get("url"))
                .upJson(DESedeUtil.encrypt(urlMap.get("codeKey"), json.toString()))
                .timeStamp(true).accessToken(urlMap.get("codeKey"));
        // The callback receives the whole list of ads as decoded by the network layer.
        postRequest.execute(new SimpleCallBack<List<LuckDrawAdvBean>>() {
            @Override
            public void onError(ApiException e) {
                callBack.onFailure(e.getMsg());
            }

            @Override
            public void onSuccess(List<LuckDrawAdvBean> list) {
                callBack.onSuccess(list);
            }
        });
    }

    public void queryUserInfo(IntergralService.SignInCallBack callBack) {
        Map<String, String> urlMap = DESedeUtil.getRequestMap(IntergralUrl.apiUrl);
        //请求参数，json数据，不过整个数据都要加密
        JSONObject json = new JSONObject();
        // Read before the JSON is built, so the request carries the user logged in at call time.
        String username = CommonUtils.getInstance().getUsername();
        try {
            json.put("name", "userInfo");
            json.put("version", PathConfigConstant.Version);
            json.put("username", username);
            json.put("siteId", CommonUtils.getInstance().getSiteId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest postRequest = EasyHttp.post(urlMap.get("url"))
                .upJson(DESedeUtil.encrypt(urlMap.get("codeKey"), json.toString()))
                .timeStamp(true).accessToken(urlMap.get("codeKey"));
        postRequest.execute(new SimpleCallBack<IntegralUserInfoBean>() {
            @Override
            public void onError(ApiException e) {
                callBack.onFailure(e.getMsg());
            }

            @Override
            public void onSuccess(IntegralUserInfoBean integralUserInfoBean) {
                callBack.onSuccess(integralUserInfoBean);
            }
        });
    }

    /**
     * 将错误码转化为提示
     */
    public String getErrorMessage(int code) {
        // Maps a server error code to a Chinese prompt; any code not listed, such as 0, 1 or 6 to
        // 10, falls back to the generic request-error text. Example: code 12 yields the
        // already-signed-in-today message, and 33 yields the insufficient-withdrawal-balance
        // message.
        switch (code) {
            case 2:
                return "code:2,请求出错！";
            case 3:
                return "请求失败，参数异常！";
            case 4:
                return "请求失败，地址不存在！";
            case 5:
                return "code:5,请求出错！";
            case 11:
                return "操作异常！";
            case 12:
                return "今天已经签到！";
            case 13:
                return "金币达到上限！";
            case 14:
                return "行为不存在！";
            case 15:
                return "用户不存在！";
            case 21:
                return "金币不足！";
            case 22:
                return "金币太少！";
            case 31:
                return "未绑定支付宝账号！";
            case 32:
                return "未绑定微信账号！";
            case 33:
                return "提现余额不足！";
            case 34:
                return "提现手续费不足！";
            case 35:
                return "提现金额不在范围内！";
            case 36:
                return "未知的支付平台！";
            default:
                return "请求出错！";
        }
    }
}
