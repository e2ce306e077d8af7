/*
 * Groups the string names of user actions, such as login, binding, comments and timeline posts, as
 * constants.
 */
package com.example.sdk.http.utils;

/**
 * Every field is a compile-time String constant, so Java copies the value into each place that
 * reads it, and callers must be recompiled to see a changed value. The two deprecated names are
 * still available.
 */
public class DMethods {
    /**
     * 获取验证码
     */
    public static final String GET_AUTH_CODE = "getAuthCode";
    /**
     * 账号登录
     */
    @Deprecated
    public static final String ACCOUNT_LOGIN = "accountLogin";
    /**
     * 账号绑定
     */
    public static final String ACCOUNT_BOUND = "accountBound";
    /**
     * 账号解绑
     */
    public static final String ACCOUNT_UN_BOUND = "accountUnBound";
    /**
     * 昵称修改
     */
    public static final String REVISE_USER_NICK_NAME = "reviseUserNickName";
    /**
     * 头像修改
     */
    @Deprecated
    public static final String REVISE_USER_AVATAR = "reviseUserAvatar";
    /**
     * 发送邀请信息
     */
    public static final String SEND_ACCOUNT_INVITE = "sendAccountInvite";
    /**
     * 发送披露信息
     */
    public static final String SEND_DISCLOSE_INFO = "sendDiscloseInfo";
    /**
     * 发送名嘴时间轴
     */
    public static final String SEND_ANCHOR_TIME_LINE = "sendAnchorTimeLine";
    /**
     * 删除名嘴时间轴
     */
    public static final String DEL_ANCHOR_TIME_LINE = "delAnchorTimeLine";
    /**
     * 评论新闻
     */
    public static final String SEND_COMMENT_TO_NEWS = "sendCommentToNews";
    /**
     * 回复评论
     */
    public static final String SEND_COMMENT_TO_COMMENT = "sendCommentToComment";

}
