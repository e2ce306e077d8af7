/*
 * Builds each endpoint string of the home module once, when the class loads, by appending a path
 * to the base URL from CommonUtils. The shopping top list uses the shop base URL instead. Several
 * names are aliases of the same string.
 */
package com.elledor.module_home.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

public class HomeUrl {
    /**
     * The paths below have no leading slash, so the base must end with "/". For example, a base of
     * "X/" gives SEARCH as "X/news/search".
     */
    public static String baseUrl = CommonUtils.getInstance().getBaseUrl();
    public static String shopBaseUrl = CommonUtils.getInstance().getShopBaseUrl();
    public static final String REPORT_URL = "http://report.example/";
    /**
     * Each derived constant copies baseUrl when the class initializes, so reassigning baseUrl
     * later does not change it.
     */
    public static final String MESSAGE_UNREAD = baseUrl + "message/unread";
    public static final String unreadMessageUrl = MESSAGE_UNREAD;
    public static final String messageListUrl = baseUrl + "message/list";
    public static final String SEARCH = baseUrl + "news/search";
    public static final String cityMenuGroupUrl = baseUrl + "menuGroup/city";
    public static final String phoneSearchUrl = baseUrl + "phone/search";
    public static final String phoneTypeListUrl = baseUrl + "phone/typeList";
    public static final String phoneListByTypeUrl = baseUrl + "phone/listByType";
    public static final String POL_NEWS = baseUrl + "app/polNews";
    public static final String HOME_GATHER = POL_NEWS;
    public static final String APP_TOP = shopBaseUrl + "item/appTop";
    public static final String HOME_SHOPPING = APP_TOP;
    public static final String HOME_ADV = baseUrl + "adv/getHomeAdv";
    public static final String APP_HOME = baseUrl + "app/home";
    public static final String HOME_INDEX = APP_HOME;
    public static final String APP_CONFIG = baseUrl + "appConfig/getAppConfigNew";
    public static final String TOKEN = baseUrl + "app/token";
    public static final String DECODE_USER_INFO = baseUrl + "user/decodeUserInfo";
}
