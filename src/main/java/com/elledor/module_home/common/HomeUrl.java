package com.elledor.module_home.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

public class HomeUrl {
    /**
     * Read once when the class is initialised; the derived constants below keep the base URL from
     * that moment, so a later change to the base URL does not reach them.
     */
    public static String baseUrl = CommonUtils.getInstance().getBaseUrl();
    public static String shopBaseUrl = CommonUtils.getInstance().getShopBaseUrl();
    public static final String REPORT_URL = "http://report.example/";
    public static final String MESSAGE_UNREAD = baseUrl + "message/unread";
    public static final String MESSAGE_LIST = baseUrl + "message/list";
    public static final String NEWS_SEARCH = baseUrl + "news/search";
    public static final String MENU_GROUP_CITY = baseUrl + "menuGroup/city";
    public static final String PHONE_SEARCH = baseUrl + "phone/search";
    public static final String PHONE_TYPE_LIST = baseUrl + "phone/typeList";
    public static final String PHONE_LIST_BY_TYPE = baseUrl + "phone/listByType";
    public static final String POL_NEWS = baseUrl + "app/polNews";
    /**
     * Only this endpoint is built on the shop base URL; all the others use baseUrl.
     */
    public static final String APP_TOP = shopBaseUrl + "item/appTop";
    public static final String HOME_ADV = baseUrl + "adv/getHomeAdv";
    public static final String APP_HOME = baseUrl + "app/home";
    public static final String APP_CONFIG = baseUrl + "appConfig/getAppConfigNew";
    public static final String DECODE_USER_INFO = baseUrl + "user/decodeUserInfo";
}
