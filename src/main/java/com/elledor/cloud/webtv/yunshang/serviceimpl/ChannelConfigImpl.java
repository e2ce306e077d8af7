/*
 * Supplies this channel's configuration to the other modules as the /app/config service. Every
 * service address is built on the fly by backend(), which reads a system property on each call, so
 * the property can be changed at run time and takes effect on the next call. init must run first:
 * it stores the context used by getCachePath and sets the default site name. Keys of third-party
 * platforms are empty strings, and the two pairs of differently named analytics and cloud getters
 * delegate so each pair returns the same value.
 */
package com.elledor.cloud.webtv.yunshang.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.cloud.webtv.yunshang.R;
import com.elledor.webtv.commonlib.service.ChannelConfigService;

import java.io.File;

/**
 * 本渠道（云上）的配置数据，各模块经 CommonUtils 或路由 /app/config 读取。
 * 各接口主机都由设置项给出：系统属性 webtv.backend 是后台地址（默认 http://127.0.0.1:8089），
 * 基础接口在它的根上，其余各服务各占一个子路径（/recommend/、/shop/、/practice/ 等），
 * 因为不同服务上有同名接口（如 comment/list）。站点 ID 可由系统属性 webtv.siteId 改写。
 * 第三方平台（分享、统计、推送、IM、广告）的注册参数本渠道没有，返回空值。
 */
@Route(path = "/app/config")
public class ChannelConfigImpl implements ChannelConfigService {

    public static final String BACKEND_PROPERTY = "webtv.backend";
    public static final String DEFAULT_BACKEND = "http://127.0.0.1:8089";
    public static final String SITE_ID_PROPERTY = "webtv.siteId";
    public static final int DEFAULT_SITE_ID = 1;
    //渠道标识：请求里的 tagName 和统计渠道名
    public static final String PID = "yunshang";
    public static final String CHANNEL = "yunshang";

    /**
     * Set by init; getCachePath needs it.
     */
    private Context context;
    /**
     * Starts as the app name from init and may be replaced by setSiteName; null before init.
     */
    private String siteName;
    /**
     * Null until setLuckDrawUrl is called, and then it overrides the default lottery page.
     */
    private String luckDrawUrl;

    @Override
    public void init(Context context) {
        this.context = context;
        siteName = context.getString(R.string.app_name);
    }

    /**
     * 后台地址，不带末尾的 "/"
     */
    private static String backend() {
        String url = System.getProperty(BACKEND_PROPERTY, DEFAULT_BACKEND).trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    @Override
    public int getAppLauncherIcon() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getSiteId() {
        // Parsed on each call; a property that is not an integer makes this throw
        // NumberFormatException.
        return Integer.parseInt(System.getProperty(SITE_ID_PROPERTY, String.valueOf(DEFAULT_SITE_ID)).trim());
    }

    @Override
    public String getSITE_NAME() {
        return siteName;
    }

    @Override
    public String getPID() {
        return PID;
    }

    @Override
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    @Override
    public void setLuckDrawUrl(String url) {
        this.luckDrawUrl = url;
    }

    @Override
    public String getCachePath() {
        // An "image" folder inside the app cache directory, given by the context from init.
        return new File(context.getCacheDir(), "image").getPath();
    }

    @Override
    public String getBaseUrl() {
        // Exactly one trailing slash, because backend() removed any that the property carried.
        return backend() + "/";
    }

    @Override
    public String getBannerID() {
        return "";
    }

    @Override
    public String getRecNewsUrl() {
        return backend() + "/recommend/";
    }

    @Override
    public String getGoldUrl() {
        return backend() + "/h5/gold";
    }

    @Override
    public String getPtgDetailId() {
        return "";
    }

    @Override
    public String getOppoAppKey() {
        return "";
    }

    @Override
    public String getOppoAppSecret() {
        return "";
    }

    @Override
    public String getSHARE_WEIXIN_APPID() {
        return "";
    }

    @Override
    public String getSHARE_WEIXIN_APPSECRET() {
        return "";
    }

    @Override
    public String getSHARE_QQ_APPID() {
        return "";
    }

    @Override
    public String getSHARE_QQ_APPSECRET() {
        return "";
    }

    @Override
    public String getUMAppKey() {
        return "";
    }

    @Override
    public String getUMChannlId() {
        return CHANNEL;
    }

    @Override
    public String getUMENG_APP_KEY() {
        // Delegates so the two getter names cannot disagree.
        return getUMAppKey();
    }

    @Override
    public String getUMENG_CHANNEL_ID() {
        return getUMChannlId();
    }

    @Override
    public String getADV_APPKEY() {
        return "";
    }

    @Override
    public String getXiaoMiId() {
        return "";
    }

    @Override
    public String getXiaoMiKey() {
        return "";
    }

    @Override
    public String[] getPtgHomeId() {
        // An empty array rather than null, so callers can iterate without a check.
        return new String[0];
    }

    @Override
    public String getPtgSplashId() {
        return "";
    }

    @Override
    public String getPtgAdId() {
        return "";
    }

    @Override
    public String getPtgAdSecret() {
        return "";
    }

    @Override
    public String getLEAN_CLOUD_APPID() {
        return "";
    }

    @Override
    public String getLEAN_CLOUD_APPKEY() {
        return "";
    }

    @Override
    public String getLeanCloudAppid() {
        return getLEAN_CLOUD_APPID();
    }

    @Override
    public String getLeanCloudAppkey() {
        return getLEAN_CLOUD_APPKEY();
    }

    @Override
    public String getShopUrl() {
        return backend() + "/shop/";
    }

    /**
     * 聊天室接口只有一个地址，操作由参数 method 区分
     */
    @Override
    public String getChatRoomUrl() {
        return backend() + "/chat/api";
    }

    @Override
    public String getUserCenterUrl() {
        return backend() + "/usercenter/";
    }

    @Override
    public String getActivityUrl() {
        return backend() + "/activity/";
    }

    @Override
    public String getQuestionUrl() {
        return backend() + "/question/";
    }

    /**
     * 聊天室 WebSocket 前缀，调用方接 "聊天室ID/用户名"；http 换成 ws、https 换成 wss
     */
    @Override
    public String getSocketUrl() {
        String url = backend();
        if (url.startsWith("http")) {
            url = "ws" + url.substring(4);
        }
        return url + "/chat/ws/";
    }

    @Override
    public String getPrivacy() {
        return backend() + "/h5/privacy";
    }

    @Override
    public String getSdkListUrl() {
        return backend() + "/h5/sdkList";
    }

    /**
     * 积分接口只有一个地址，调用方把它交给 DESedeUtil.getRequestMap
     */
    @Override
    public String getIntegralUrl() {
        return backend() + "/integral/api";
    }

    @Override
    public String getCircleUrl() {
        return backend() + "/circle/";
    }

    @Override
    public String getCivilizedUrl() {
        return backend() + "/practice/";
    }

    @Override
    public String getComplainUrl() {
        return backend() + "/h5/complain";
    }

    @Override
    public String getMicroVideoUrl() {
        return backend() + "/microvideo/";
    }

    @Override
    public String getLuckDrawUrl() {
        // Any value set through setLuckDrawUrl wins, an empty string included.
        return luckDrawUrl != null ? luckDrawUrl : backend() + "/h5/luckDraw";
    }

    @Override
    public String getSceneUrl() {
        return backend() + "/scene/";
    }
}
