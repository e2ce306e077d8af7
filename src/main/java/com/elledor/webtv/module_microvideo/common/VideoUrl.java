/*
 * Holds the micro-video API endpoints as string constants. Each one appends a path to a base URL
 * read once from ChannelConfigService through ARouter when this class is first initialized.
 * ARouter must be set up with that service before any constant is first used, because a null
 * service makes class initialization throw. The TYPEn_LIST aliases map a list-source type to the
 * endpoint that continues that list's paging.
 */
package com.elledor.webtv.module_microvideo.common;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.ChannelConfigService;

/**
 * 微视频模块的接口地址，主机取自渠道配置的微视频服务（/app/config 的 getMicroVideoUrl）
 */
public class VideoUrl {

    /**
     * This is evaluated once in the static initializer, so later changes to the channel config
     * never reach these constants. The paths below are joined without a separator, so baseUrl must
     * end in "/".
     */
    public static final String baseUrl = ARouter.getInstance().navigation(ChannelConfigService.class).getMicroVideoUrl();

    public static final String SHORT_VIDEO_LIST = baseUrl + "works/list"; // 活动的作品列表（actId、page）
    public static final String SHORT_VIDEO_INTRODUCTION = baseUrl + "activity/detail"; // 活动简介
    public static final String ACTIVITY_VIDEO_LIST = baseUrl + "activity/works"; // 活动下的作品（actId、page）
    public static final String THEME_LIST = baseUrl + "tag/list"; // 活动的主题列表
    public static final String THEME_DETAIL = baseUrl + "tag/detail"; // 主题详情（tagId）
    public static final String THEME_VIDEO_LIST = baseUrl + "tag/works"; // 主题下的作品（tagId、page）
    public static final String RANK_LIST = baseUrl + "rank/day"; // 日榜
    public static final String RANK_LIST_TYPE_6 = baseUrl + "rank/week"; // 周榜
    public static final String RANK_LIST_TYPE_7 = baseUrl + "rank/total"; // 总榜
    public static final String SEARCH = baseUrl + "search"; // 搜索主题和作品（actId、key、type）
    public static final String USER_VIDEO_LIST_TYPE4 = baseUrl + "user/works"; // 用户的作品（phone、page）
    public static final String USER_VIDEO_LIST = baseUrl + "user/rankWorks"; // 用户上榜的作品
    public static final String SHORT_VIDEO_USER_INFO = baseUrl + "user/info"; // 用户信息（phone）
    public static final String DETAIL = baseUrl + "works/detail"; // 作品详情（workId、phone）
    public static final String LIKE = baseUrl + "works/like"; // 点赞（workId、phone）
    public static final String SHARE = baseUrl + "works/share"; // 分享计数（workId）
    public static final String UP_TOKEN = baseUrl + "works/upToken"; // 七牛上传凭证
    public static final String ADD = baseUrl + "works/add"; // 发布作品
    public static final String COMMENT_LIST = baseUrl + "comment/list"; // 作品评论（workId、page）
    public static final String COMMENT_ADD = baseUrl + "comment/add"; // 发表评论

    // 播放页继续翻页时按来源 type 取列表
    public static final String TYPE1_LIST = THEME_VIDEO_LIST;
    /**
     * The day rank is type 2, while the week and total ranks are types 6 and 7.
     */
    public static final String TYPE2_LIST = RANK_LIST;
    public static final String TYPE3_LIST = SHORT_VIDEO_LIST;
    public static final String TYPE4_LIST = USER_VIDEO_LIST_TYPE4;
    /**
     * Type 4 lists all of a user's works and type 5 only the user's ranked works, using two
     * different user endpoints.
     */
    public static final String TYPE5_LIST = USER_VIDEO_LIST;
    public static final String TYPE6_LIST = RANK_LIST_TYPE_6;
    public static final String TYPE7_LIST = RANK_LIST_TYPE_7;
    /**
     * Type 8 pages the activity's works through activity/works, while type 3 pages them through
     * works/list.
     */
    public static final String TYPE8_LIST = ACTIVITY_VIDEO_LIST;

    // 经典栏目
    public static final String CLASSIC_HOME = baseUrl + "classic/home"; // 首页
    public static final String CLASSIC_PROGRAM_LIST = baseUrl + "classic/program/list"; // 分类下的节目（cateId、page）
    public static final String CLASSIC_DETAIL = baseUrl + "classic/program/detail"; // 节目详情（proId）
    public static final String CLASSIC_LIKE = baseUrl + "classic/program/like"; // 节目点赞
    public static final String CLASSIC_NOTICE_LIST = baseUrl + "classic/notice/list"; // 节目预告（proId）
    public static final String CLASSIC_PROBLEM = baseUrl + "classic/question/list"; // 节目提问（proId、page）
    public static final String CLASSIC_QUESTION = baseUrl + "classic/question/add"; // 提问
    public static final String CLASSIC_NEWS_LIST = baseUrl + "classic/news/list"; // 栏目新闻（InnerCode、ID）
}
