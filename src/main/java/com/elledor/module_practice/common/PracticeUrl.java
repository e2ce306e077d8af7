/*
 * Holds the practice module's request URLs as string constants, each made by appending a relative
 * path to one of two base addresses read from the shared CommonUtils instance. Both bases are read
 * once when the class is first loaded, and every derived constant is final and built from them at
 * that same moment, so the full addresses stay fixed for the life of the process. Request code,
 * such as the donation-point list model, passes one of these constants to EasyHttp and adds its
 * own query parameters.
 */
package com.elledor.module_practice.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

public class PracticeUrl {

    /**
     * Base for the news paths. It is not final, but assigning it later changes no derived
     * constant, because those are concatenated once during class initialization, so whatever
     * CommonUtils returns on first use must already be the right address.
     */
    public static String NEWS_WEBTV_URL = CommonUtils.getInstance().getNewsUrl();
    /**
     * Base for every constant below whose name starts with PRACTICE_. It is also the base for
     * NEWS_UPDATE_LOGO, NEWS_GET_ACT_STATUS and NEWS_NEW_CIVILIZE_SUBJECT, which are built on this
     * practice base despite their prefix.
     */
    public static String PRACTICE_WEBTV_URL = CommonUtils.getInstance().getPracticeUrl();
    /**
     * Only the three NEWS_ constants here near the top use the news base. Because paths are
     * appended without a leading slash, the base string must end with a separator.
     */
    public static final String NEWS_GET_TOPIC_INFORMATION = NEWS_WEBTV_URL + "app/homeNews";
    public static final String NEWS_GET_TOPIC_SECTION_LIST = NEWS_WEBTV_URL + "news/subSection";
    // topic
    public static final String NEWS_GET_TOPIC_LIST = NEWS_WEBTV_URL + "app/topicNews";

    /**
     * Paths are relative and carry no query string; callers attach parameters such as page or
     * siteId through the request builder.
     */
    public static final String PRACTICE_GET_HOMEPAGE_ADMIN = PRACTICE_WEBTV_URL + "ins/homeHL";
    /**
     * The street constants share the street/ prefix, and the three listBy variants below differ
     * from each other only in their final path segment.
     */
    public static final String PRACTICE_GET_STREET_DETAIL = PRACTICE_WEBTV_URL + "street/detail";  //获取街道详情
    public static final String PRACTICE_GET_STREET_LIST = PRACTICE_WEBTV_URL + "street/list";    //获取街道列表
    public static final String PRACTICE_GET_STREET_LIST_BY_SCORE = PRACTICE_WEBTV_URL + "street/listByScore";    //根据评分排序
    public static final String PRACTICE_GET_STREET_LIST_BY_ACTNUMS = PRACTICE_WEBTV_URL + "street/listByActNums";    //根据实践数量排序
    public static final String PRACTICE_GET_STREET_LIST_BY_ACTTIME = PRACTICE_WEBTV_URL + "street/listByActTime";    //根据实践时长排序
    public static final String PRACTICE_GET_VOL_LIST_BY_SITE = PRACTICE_WEBTV_URL + "vol/listBySite";
    public static final String PRACTICE_GET_VOL_LIST_BY_ACT_NUMS = PRACTICE_WEBTV_URL + "vol/listByActNum";     //根据活动场次排序
    public static final String PRACTICE_GET_VOL_LIST_BY_ACT_TIME = PRACTICE_WEBTV_URL + "vol/listByActTime";     //根据实践时长排序
    public static final String PRACTICE_GET_ORG_LIST_BY_SITE = PRACTICE_WEBTV_URL + "vol/volByOrg";
    public static final String PRACTICE_GET_ACT_LIST_BY_SITE = PRACTICE_WEBTV_URL + "act/list";   //通过筛选条件获取活动列表
    public static final String PRACTICE_GET_ACT_LIST_BY_ORG = PRACTICE_WEBTV_URL + "act/listByOrg";     //通过组织id获取活动列表
    public static final String PRACTICE_GET_ACT_LIST_BY_STIE_HOT = PRACTICE_WEBTV_URL + "act/listBySite";
    public static final String PRACTICE_GET_ACT_DETAIL = PRACTICE_WEBTV_URL + "act/detail";      //获取活动详情
    public static final String PRACTICE_GET_IF_VOL = PRACTICE_WEBTV_URL + "vol/mass";
    public static final String PRACTICE_VOL_JOIN = PRACTICE_WEBTV_URL + "vol/join";     //志愿者申请信息保存
    public static final String PRACTICE_GET_VOL_INFORMATION_DETAIL = PRACTICE_WEBTV_URL + "vol/option";     //修改志愿者信息接口
    public static final String PRACTICE_ACT_LIKE = PRACTICE_WEBTV_URL + "act/like";     //用户对提交的实践活动点赞（取消点赞）
    public static final String PRACTICE_GET_IF_VOL_NEW = PRACTICE_WEBTV_URL + "vol/isVol";     //判断是否是志愿者
    /**
     * PRACTICE_SEARCH_STREET and PRACTICE_GET_SEARCH_STREET resolve to the same street/search
     * address.
     */
    public static final String PRACTICE_SEARCH_STREET = PRACTICE_WEBTV_URL + "street/search";
    public static final String PRACTICE_STREET_SIMPLE_LIST = PRACTICE_WEBTV_URL + "street/simpleList";     //获取全部小站点信息
    public static final String PRACTICE_COMMENT_ADD = PRACTICE_WEBTV_URL + "comment/add";     //添加或回复评论
    public static final String PRACTICE_GET_VOL_INFORMATION_DETAIL_BY_PHONE = PRACTICE_WEBTV_URL + "vol/searchByPhone";     //志愿者个人信息
    public static final String PRACTICE_COMMENT_GET_LIST = PRACTICE_WEBTV_URL + "comment/list";     //获取活动评论列表
    public static final String PRACTICE_CHECK_ORG_STATUS = PRACTICE_WEBTV_URL + "vol/checkType";
    public static final String PRACTICE_CHECK_USER_INFORMATION = PRACTICE_WEBTV_URL + "vol/checkScore";
    public static final String PRACTICE_GET_VOL_ACTS_LIST = PRACTICE_WEBTV_URL + "vol/details";
    public static final String PRACTICE_GET_VOL_BRIEF_INFORMATION = PRACTICE_WEBTV_URL + "vol/briefInfo";     //获取志愿者简要信息
    public static final String PRACTICE_VOL_JOIN_ACT = PRACTICE_WEBTV_URL + "vol/joinAct";     //申请活动接口

    public static final String PRACTICE_GOODS_LIST = PRACTICE_WEBTV_URL + "shop/list";     //商品列表
    public static final String PRACTICE_GOODS_EXC_LIST = PRACTICE_WEBTV_URL + "shop/excList";     //兑换列表
    public static final String PRACTICE_GOODS_DETAIL = PRACTICE_WEBTV_URL + "shop/details";     //商品详情
    public static final String PRACTICE_GOODS_EXCHANGE = PRACTICE_WEBTV_URL + "shop/exchange";     //积分兑换

    public static final String PRACTICE_GET_ACT_LIST_BY_ID = PRACTICE_WEBTV_URL + "act/listByVol";
    public static final String PRACTICE_GET_ACT_LIST_BY_ID_FOR_MASS = PRACTICE_WEBTV_URL + "act/listByMass";

    public static final String PRACTICE_ORDER_ADD = PRACTICE_WEBTV_URL + "order/add";     //提交订单接口
    public static final String PRACTICE_ORDER_OPT = PRACTICE_WEBTV_URL + "order/option";     //修改订单状态接口
    public static final String PRACTICE_ORDER_LIST = PRACTICE_WEBTV_URL + "order/list";     //获取志愿者订单接口
    public static final String PRACTICE_ORDER_LIST_BY_MASS = PRACTICE_WEBTV_URL + "order/listByMass";     //获取群众兑换订单

    public static final String PRACTICE_VOL_RANK = PRACTICE_WEBTV_URL + "vol/volRank";    //志愿排行榜
    public static final String PRACTICE_GET_VOL_LIST_BY_SCORE = PRACTICE_WEBTV_URL + "vol/listByScore";    //志愿排行榜--志愿者信息列表
    public static final String PRACTICE_ORG_RANK = PRACTICE_WEBTV_URL + "vol/orgRank";    //组织排行榜
    public static final String PRACTICE_SCORE_LIST = PRACTICE_WEBTV_URL + "vol/scoreList";    //获取志愿者历史积分接口
    public static final String PRACTICE_STATISTICAL = PRACTICE_WEBTV_URL + "vol/statistical";

    public static final String PRACTICE_SEARCH_VOL = PRACTICE_WEBTV_URL + "vol/search";    //搜索志愿者
    public static final String PRACTICE_SEARCH_VOL_BY_ORG = PRACTICE_WEBTV_URL + "vol/searchByOrg";

    public static final String PRACTICE_SEARCH_ORG = PRACTICE_WEBTV_URL + "org/search";    //搜索组织
    public static final String PRACTICE_GET_ORG_LIST = PRACTICE_WEBTV_URL + "org/listBySite";    //获取组织列表
    public static final String PRACTICE_GET_ORG_LIST_BY_INSID = PRACTICE_WEBTV_URL + "org/listByIns";
    /**
     * PRACTICE_GET_ORG_LIST and PRACTICE_GET_ORG_LIST_BY_SITEID both resolve to org/listBySite.
     */
    public static final String PRACTICE_GET_ORG_LIST_BY_SITEID = PRACTICE_WEBTV_URL + "org/listBySite";    //获取组织信息
    /**
     * Despite the score in its name, the path is org/listByActNums, so requests through this
     * constant get the ordering the trailing comment describes.
     */
    public static final String PRACTICE_GET_ORG_LIST_BY_SCORE = PRACTICE_WEBTV_URL + "org/listByActNums";    //根据实践数量排序
    public static final String PRACTICE_GET_ORG_LIST_BY_ACTTIME = PRACTICE_WEBTV_URL + "org/listByActTime";    //根据实践时长排序

    public static final String PRACTICE_GET_ORG_DETAIL_INFORMATION = PRACTICE_WEBTV_URL + "org/details";    //固定志愿组织详情接口

    public static final String PRACTICE_VOL_JOIN_ORG = PRACTICE_WEBTV_URL + "vol/joinOrg";    //加入组织
    public static final String PRACTICE_VOL_EXIT_ORG = PRACTICE_WEBTV_URL + "vol/exitOrg";    //退出组织

    public static final String PRACTICE_GET_ORG_TAGS = PRACTICE_WEBTV_URL + "org/tags";    //标签分类列表

    public static final String PRACTICE_GET_ACT_NOTCHECK_LIST = PRACTICE_WEBTV_URL + "act/notCheckList";    //我发起的--活动待审核列表

    /**
     * The donation-point list model requests this with GET, adds siteId and a one-based page
     * parameter, and expects a list of PracticeDonateBean in return.
     */
    public static final String PRACTICE_GET_DONATE_LIST = PRACTICE_WEBTV_URL + "don/listBySite";    //站点捐赠点列表
    public static final String PRACTICE_DONATE_ADD = PRACTICE_WEBTV_URL + "don/add";    //捐赠登记

    public static final String PRACTICE_VOL_SWIPE = PRACTICE_WEBTV_URL + "vol/volSwSign";
    public static final String PRACTICE_VOL_SIGN = PRACTICE_WEBTV_URL + "vol/volSign";    //志愿者刷活动码

    public static final String PRACTICE_VOL_SIGN_OUT = PRACTICE_WEBTV_URL + "vol/volSignOut";

    public static final String PRACTICE_RANK_LIST = PRACTICE_WEBTV_URL + "rank/rankList";    //榜单列表

    /**
     * Identical in value to PRACTICE_STREET_SIMPLE_LIST; both end in street/simpleList.
     */
    public static final String PRACTICE_STREET_SIMPLE_LIST_NEW = PRACTICE_WEBTV_URL + "street/simpleList";     //获取全部小站点信息

    public static final String PRACTICE_STREET_LIST = PRACTICE_WEBTV_URL + "street/siteStreetList";

    public static final String PRACTICE_GET_STREET_MAP = PRACTICE_WEBTV_URL + "street/map";     //实践站地图点接口

    /**
     * Built on the practice base, not the news base, even though the name starts with NEWS_, so
     * changing NEWS_WEBTV_URL has no effect on this address.
     */
    public static final String NEWS_UPDATE_LOGO = PRACTICE_WEBTV_URL + "vol/updateLogo";
    public static final String NEWS_GET_ACT_STATUS = PRACTICE_WEBTV_URL + "act/listByStatus";

    public static final String NEWS_NEW_CIVILIZE_SUBJECT = PRACTICE_WEBTV_URL + "menu/layoutList";

    public static final String PRACTICE_CONTENT_LIST_BY_ORG = PRACTICE_WEBTV_URL + "org/contentList";

    public static final String PRACTICE_CONTENT_LIST_BY_SITE = PRACTICE_WEBTV_URL + "ins/contentList";

    public static final String PRACTICE_STREET_PLACE_LIST = PRACTICE_WEBTV_URL + "street/placeList";

    public static final String PRACTICE_GET_INS_VOL_LIST = PRACTICE_WEBTV_URL + "ins/list";
    public static final String PRACTICE_GET_SEARCH_STREET = PRACTICE_WEBTV_URL + "street/search";    // 搜索实践站

    public static final String PRACTICE_GET_INS_BRAND_LIST = PRACTICE_WEBTV_URL + "ins/brandList";    // 志愿品牌组织列表

    public static final String PRACTICE_GET_VOL_BY_ORG = PRACTICE_WEBTV_URL + "org/listByVol";

    /**
     * Like the rest, this value is resolved once at class load, so code that swaps the site's base
     * address afterwards still sees the original prefix.
     */
    public static final String PRACTICE_GET_VOL_LEVEL = PRACTICE_WEBTV_URL + "vol/volLevel";    //志愿者等级设置
}
