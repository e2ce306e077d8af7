/*
 * Per-channel configuration contract: each build channel's implementation supplies its site
 * identity, base and feature URLs, cache path, and keys for push, sharing, analytics, ads and chat
 * services. Nearly all members are getters. setSiteName and setLuckDrawUrl are the only setters,
 * so the site name and lottery URL can be changed at run time.
 */
package com.elledor.webtv.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 获取各渠道的配置数据
 */
public interface ChannelConfigService extends IProvider {
    //APP  LOGO  登录界面要用到
    int getAppLauncherIcon();
    //站点ID
    int getSiteId();
    //站点名称
    String getSITE_NAME();
    String getPID();
    void setSiteName(String siteName);

    void setLuckDrawUrl(String url);

    //图片缓存路径
    String getCachePath();
    //项目基础接口地址
    String getBaseUrl();

    //腾讯广点通后台注册并获取
    String getBannerID();

    //推荐给你 地址
    String getRecNewsUrl();

    String getGoldUrl();

    String getPtgDetailId();

    //OPPO推送参数
    String getOppoAppKey();

    String getOppoAppSecret();

    //分享平台参数
    String getSHARE_WEIXIN_APPID();
    String getSHARE_WEIXIN_APPSECRET();
    String getSHARE_QQ_APPID();
    String getSHARE_QQ_APPSECRET();

    //友盟统计
    String getUMAppKey();
    String getUMChannlId();

    /**
     * Declared alongside getUMAppKey and getUMChannlId, so implementers must supply both pairs;
     * which pair to read is left to each caller.
     */
    String getUMENG_APP_KEY();
    String getUMENG_CHANNEL_ID();

    //腾讯广点通
    String getADV_APPKEY();

    //小米id
    String getXiaoMiId();
    //小米key
    String getXiaoMiKey();
    //android主页上的广点通
    String[] getPtgHomeId();
    //开屏页
    String getPtgSplashId();

    String getPtgAdId();
    String getPtgAdSecret();
    //LeanCloud
    String getLEAN_CLOUD_APPID();
    String getLEAN_CLOUD_APPKEY();
    String getLeanCloudAppid();
    String getLeanCloudAppkey();

    //各功能的url地址
    String getShopUrl();
    String getChatRoomUrl();
    String getUserCenterUrl();
    String getActivityUrl();
    String getQuestionUrl();
    String getSocketUrl();
    //隐私协议地址
    String getPrivacy();
    String getSdkListUrl();
    //积分地址
    String getIntegralUrl();
    //热线地址
    String getCircleUrl();

    String getCivilizedUrl();
    String getComplainUrl();
    String getMicroVideoUrl();
    String getLuckDrawUrl();
    //线下打卡
    String getSceneUrl();
}
