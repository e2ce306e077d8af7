/*
 * Holds the activity service endpoints as static strings, each formed by appending a path to a
 * base URL that is read once from CommonUtils when the class is first loaded. Because the fields
 * are static final, a base URL that changes later is not picked up. The base must end with a slash
 * for the joined paths to be well formed.
 */
package com.elledor.module_activities.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

/**
 * Every field is a full URL: a base of X/ gives X/act/listBySite for the site list. CommonUtils
 * must already hold the activity URL when any field here is first touched.
 */
public class ActUrl {
    // baseUrl
    public static final String baseUrl = CommonUtils.getInstance().getActivityUrl();

    // 按站点获取活动列表
    public static final String actListBySiteUrl = baseUrl + "act/listBySite";

    // 收藏
    public static final String collectionListUrl = baseUrl + "act/collectionList";

    // 活动列表
    public static final String userListUrl = baseUrl + "act/userList";

    // 活动详情
    public static final String actDetailsUrl = baseUrl + "act/actDetails";

    // 增加活动访问量
    public static final String clickUrl = baseUrl + "act/click";

    public static final String playerViewUrl = baseUrl + "act/playerView";

    // 投票
    public static final String voteAddUrl = baseUrl + "vote/add";

    // 额外投票
    public static final String extraAddVoteUrl = baseUrl + "vote/extraAddVote";

    // 加密投票
    public static final String addVoteEncryptUrl = baseUrl + "vote/addVoteEncrypt";

    // 媒体 token
    public static final String mediaTokenUrl = baseUrl + "media/token";

    // 报名
    public static final String joinActUrl = baseUrl + "player/joinAct";

    // 加密报名
    public static final String joinActEncryptUrl = baseUrl + "player/joinActEncrypt";

    // 是否已经报过名
    public static final String isSignUrl = baseUrl + "player/isSign";

    // 活动与用户收藏
    public static final String collectionUrl = baseUrl + "act/collection";

    // 活动专辑
    public static final String albumUrl = baseUrl + "act/album";

    // 按投票获取选手列表
    public static final String listByVoteUrl =  baseUrl + "player/listByVote";

    // 参赛选手列表
    public static final String playerListUrl = baseUrl + "player/list";
    
    //参赛选手搜索
    public static final String playerSearchUrl = baseUrl + "player/search";

    // 选手详情
    public static final String playerDetailsUrl  = baseUrl + "player/details";

    // 发表评论
    public static final String commentAddUrl  = baseUrl + "comment/add";

    // 活动评论列表
    public static final String commentListByActUrl  = baseUrl + "comment/listByAct";

    // sAct/detail
    public static final String sActDetailUrl = baseUrl + "sAct/detail";

    // sAct/vote/addEncrypt
    public static final String sActVoteAddEncryptUrl = baseUrl + "sAct/vote/addEncrypt";

}
