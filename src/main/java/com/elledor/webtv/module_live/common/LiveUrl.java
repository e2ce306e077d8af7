/*
 * Holds the live module's request URLs as static strings, each a base prefix from CommonUtils
 * joined to a relative path. The three prefixes cover scene, live and mall endpoints, and only the
 * live prefix is private. Because the values come from method calls, they are not compile-time
 * constants. They are fixed when LiveUrl is first initialized, so later changes in CommonUtils are
 * not picked up.
 */
package com.elledor.webtv.module_live.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

public class LiveUrl {
    /**
     * Every path below lacks a leading slash, so each base prefix must end with '/' for the joined
     * URL to be valid.
     */
    public static final String sceneBaseUrl = CommonUtils.getInstance().getSceneUrl(); // 直播场景前缀
    private static final String liveBaseUrl = CommonUtils.getInstance().getLiveUrl(); // 直播前缀
    public static final String mallBaseUrl = CommonUtils.getInstance().getMallUrl(); // 商品前缀

    public static final String sceneItemListUrl = sceneBaseUrl + "scene/itemList"; // 根据场景查询相关商品信息
    public static final String itemListUrl = mallBaseUrl + "item/list"; // 根据参数筛选商品信息
    public static final String itemDetailsUrl = mallBaseUrl + "item/details"; // 根据id获取某个商品详细信息
    public static final String itemStockUrl = mallBaseUrl + "item/stock"; // 获取商品品项的平台库存
    public static final String orderScoreInfoUrl = mallBaseUrl + "order/scoreInfo"; // 计算订单积分信息
    public static final String orderPurchaseUrl = mallBaseUrl + "order/purchase"; // 立即购买
    public static final String liveItemTopUrl = sceneBaseUrl + "scene/liveItemTop"; // 根据场景查询前N个商品信息
    /**
     * These two live-prefixed URLs are the only public use of the private liveBaseUrl.
     */
    public static final String liveListByTypeUrl = liveBaseUrl + "live/listByType"; // 根据场景类型查询直播列表
    public static final String liveListUrl = liveBaseUrl + "live/liveList"; // 直接查询直播

    public static final String sceneLiveListUrl = sceneBaseUrl + "scene/liveList"; // 根据场sceneType范围、状态等信息查询直播列表
    public static final String verPswUrl = sceneBaseUrl + "scene/verPsw"; // 根据场景ID和密码验证是否可以进入直播间
    public static final String detailEncryptUrl = sceneBaseUrl + "scene/detailEncrypt"; // 根据场景ID查询场景详细信息
    public static final String sceneLikeUrl = sceneBaseUrl + "scene/like"; // 根据场景ID增加点赞数
    public static final String sceneClickUrl = sceneBaseUrl + "scene/click"; // 根据场景ID增加点击数
    public static final String attentionRemindUrl = sceneBaseUrl + "attention/remind"; // 添加直播关注提醒信息
    public static final String attentionCancelRemindUrl = sceneBaseUrl + "attention/cancelRemind"; // 取消直播关注提醒信息
    public static final String contentListUrl = sceneBaseUrl + "content/list"; // 根据场景ID查询图文列表

    public static final String mediaListUrl = sceneBaseUrl + "media/list"; // 根据场景ID或者关键字查询视频列表
    public static final String sceneTypeListUrl = sceneBaseUrl + "sceneType/list"; // 查询当前场景分类信息列表


    /**
     * Holds the same string as mediaListUrl; the two differ only in the purpose noted beside them.
     */
    public static final String mediaListAltUrl = sceneBaseUrl + "media/list"; // 根据场景ID查询视频列表
    public static final String mediaDetailsEncryptUrl = sceneBaseUrl + "media/detailsEncrypt"; // 根据视频ID查询视频详细信息
    public static final String mediaPlaybackUrl = sceneBaseUrl + "media/playback"; // 视频播放地址获取
    public static final String mediaClickUrl = sceneBaseUrl + "media/click"; // 根据视频ID增加点击数
    public static final String mediaQcyListUrl = sceneBaseUrl + "media/qcyList"; // 根据视频分类ID查询视频列表

}
