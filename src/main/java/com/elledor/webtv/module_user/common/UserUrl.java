/*
 * Builds the user module's request addresses once, when the class is initialized, by appending
 * endpoint paths to two base addresses read from CommonUtils. Order endpoints hang off
 * orderBaseUrl; all others hang off baseUrl.
 */
package com.elledor.webtv.module_user.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

public class UserUrl {

    /**
     * Not final, but each derived address below is concatenated during class initialization, so
     * assigning baseUrl later leaves those constants unchanged.
     */
    public static String baseUrl = CommonUtils.getInstance().getUserCenterUrl();

    public static final String orderBaseUrl = CommonUtils.getInstance().getOrderUrl();

    /**
     * Paths are appended with no separator, so the base value must supply any slash between itself
     * and the path.
     */
    public static final String orderListUrl = orderBaseUrl + "order/list";//订单列表
    public static final String orderDetailUrl = orderBaseUrl + "order/detail";//订单详情

    public static final String unreadMessageUrl = baseUrl + "message/unread";//未读消息

    public static final String submitInviteCodeUrl = baseUrl +"user/submitInviteCode"; //提交邀请码
    public static final String invitedUserListUrl = baseUrl + "user/invitedUserList";//获取邀请成员列表

    public static final String weChatInfoUrl = baseUrl +"user/weChatInfo"; // 绑定微信
    public static final String wechatAuthorizeUrl = baseUrl +"user/wechatAuthorize";   //微信授权

    public static final String userInfoUrl = baseUrl + "user/getUserInfo";//获取用户信息

    public static final String newLoginUrl = baseUrl +"user/newLogin";  //密码登陆

    public static final String newCaptchaUrl = baseUrl +"user/newGetCaptcha";  //获取验证码

    public static final String destroyUserUrl = baseUrl +"user/user/destroyUser";  //注销账号

    public static final String userExistUrl = baseUrl +"user/userExist";  //判断手机号是否存在

    public static final String newCaptchaLoginUrl = baseUrl +"user/newCaptchaLogin";  //验证码登陆

    public static final String newMobileRegisterUrl = baseUrl +"user/newMobileRegister";  //注册

    public static final String newChangePasswordUrl = baseUrl +"user/newChangePassword";  //忘记密码

    public static final String decodeUserInfoUrl = baseUrl +"user/decodeUserInfo";  //用户详细信息接口

    public static final String uploadHeadUrl = baseUrl +"user/uploadHead";   //上传头像

    public static final String editUserInfoUrl = baseUrl + "user/editUserInfo";//修改用户信息
}
