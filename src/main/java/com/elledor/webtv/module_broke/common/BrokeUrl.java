/*
 * Gathers the scoop feature's request addresses as constants, most of them built by appending a
 * path to a base address taken from the CommonUtils singleton.
 */
package com.elledor.webtv.module_broke.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

/**
 * 爆料网络请求URL
 */
public class BrokeUrl {
    /**
     * A fixed literal, unlike the other fields, so it does not follow any base address from
     * CommonUtils.
     */
    public static final String AGREEMENT_URL = "http://test.example/agreeIndex.html";

    /**
     * Evaluated once when the class is initialized, so a base address changed in CommonUtils
     * afterwards is not reflected in this or any field below.
     */
    public static final String PICTURE_BASE_URL = CommonUtils.getInstance().getResourceBaseUrl() + "/picture";//图片基础地址
    public static final String VIDEO_BASE_URL = CommonUtils.getInstance().getResourceBaseUrl() + "/video";//视频基础地址

    // 爆料API基础地址
    public final static String API_BASE_URL = CommonUtils.getInstance().getBrokeBaseUrl();

    // 爆料列表地址
    public final static String BROKE_LIST_URL = BrokeUrl.API_BASE_URL + "broke/list";
    // 爆料用户列表地址
    public final static String BROKE_USER_LIST_URL = BrokeUrl.API_BASE_URL + "broke/userList";
    // 爆料关注列表地址
    public final static String ATTENTION_LIST_URL = BrokeUrl.API_BASE_URL + "broke/attentionList";
    // 爆料关注地址
    public final static String ATTENTION_ADD_URL = BrokeUrl.API_BASE_URL + "attention/add";
    // 爆料取消关注地址
    public final static String ATTENTION_UNSUBSCRIBE_URL = BrokeUrl.API_BASE_URL + "attention/unSubscribe";
    // 爆料保存地址
    public final static String BROKE_ADD_ENCRYPT_URL = BrokeUrl.API_BASE_URL + "broke/addEncrypt";
    // 爆料详情地址
    public final static String BROKE_DETAIL_URL = BrokeUrl.API_BASE_URL + "broke/detail";
    // 爆料话题列表url
    public static final String PLATE_LIST_URL = BrokeUrl.API_BASE_URL + "plate/list";
}
