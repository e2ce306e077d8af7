package com.elledor.party.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

public class PartyUrl {

    public static String baseUrl = "http://api.party.example/";
    /**
     * Read once at class initialization, so CommonUtils must already hold its base URL when
     * PartyUrl is first touched.
     */
    public static String dynamicBaseUrl= CommonUtils.getInstance().getBaseUrl();
    public static final String catalogUrl =baseUrl+ "home/catalog";
    public static final String newsCatalogUrl = dynamicBaseUrl + "news/cataLog";
    public static final String homeNewsUrl =dynamicBaseUrl+ "app/homeNews";
    public static final String subSectionUrl = dynamicBaseUrl+"news/subSection";

    public static final String loginUrl = baseUrl+"user/app/login";//登录
    public static final String smsCodeUrl=baseUrl+"user/getSmsMsg";//验证码
    public static final String registerUrl=baseUrl+"user/register";//用户注册
    public static final String updateUrl=baseUrl+"user/update";
    public static final String streetListUrl=baseUrl+"zone/streetList";
    public static final String depListUrl=baseUrl+"zone/depList";
    public static final String userCenterUrl=baseUrl+"user/center";//用户中心

    public static final String beginPassUrl=baseUrl+"dt/beginPass";
    public static final String answerPassUrl=baseUrl+"dt/answerPass";
    public static final String passTimeoutUrl=baseUrl+"dt/passTimeout";

    public static final String beginPkUrl=baseUrl+"dt/beginPk";
    public static final String answerPkUrl=baseUrl+"dt/answerPk";
    public static final String pkTimeoutUrl=baseUrl+"dt/pkTimeout";


}
