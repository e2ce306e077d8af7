/*
 * Stand-in for the app's backend server, which can't be had: the user-centre paths of
 * module_user's UserUrl (host ChannelConfigImpl.getUserCenterUrl, "<backend>/usercenter/") -
 * password sign-in, SMS codes, sign-in by code (creating the account on first use), registration,
 * password reset, user info and its editing, the avatar upload (stored and served back), account
 * cancelling, invite codes and the invited users, unread messages, the token check, and WeChat
 * sign-in with phone binding - and the shop orders of UserUrl's order host ("<backend>/shop/").
 * The encrypted requests carry their form in a DESede body whose key is made from the url's
 * timestamp, as basiclib's DESedeUtil.getUrlInfo builds it; answers are plain JSON, which the
 * client takes as is. The SMS gateway is replaced by an outbox: each code sent is kept and can
 * be read back at /sms/outbox?telphone=PHONE (and is printed), since no phone receives it here.
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class UserRoutes {
    static final String BASE = "/usercenter/user/";
    /** Account codes LoginUtils.getAccountErrorMessage maps to messages. */
    static final int CODE_PARAMS = 201;
    static final int CODE_WRONG_CAPTCHA = 209;
    static final int CODE_CAPTCHA_EXPIRED = 208;
    static final int CODE_PHONE_TAKEN = 210;
    static final int CODE_NOT_REGISTERED = 211;
    static final int CODE_WRONG_PASSWORD = 212;
    static final int CODE_NICKNAME_TAKEN = 214;
    static final int CODE_NO_INVITE_CODE = 215;
    static final int CODE_INVITED_ALREADY = 216;
    /** Code kinds the app asks for: register 1, password reset 2, code sign-in 3, WeChat binding 4. */
    static final String TYPE_REGISTER = "1";
    static final String TYPE_RESET = "2";
    static final String TYPE_LOGIN = "3";
    static final String TYPE_BINDING = "4";
    /** Cancelling an account asks for a code of the same kind. */
    static final String TYPE_CANCEL = "4";
    static final long CAPTCHA_LIFETIME_MS = 10 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    private UserRoutes() {
    }

    static void register(Routes routes) {
        routes.any(BASE + "newLogin", UserRoutes::passwordLogin);
        routes.any(BASE + "getUserInfo", UserRoutes::userInfo);
        routes.any(BASE + "newGetCaptcha", UserRoutes::sendCaptcha);
        routes.any(BASE + "userExist", UserRoutes::userExist);
        routes.any(BASE + "newCaptchaLogin", UserRoutes::captchaLogin);
        routes.any(BASE + "newMobileRegister", UserRoutes::mobileRegister);
        routes.any(BASE + "newChangePassword", UserRoutes::changePassword);
        routes.any(BASE + "decodeUserInfo", CommonRoutes::decodeUserInfo);
        routes.any(BASE + "weChatInfo", UserRoutes::weChatInfo);
        routes.any(BASE + "wechatAuthorize", UserRoutes::wechatAuthorize);
        routes.any(BASE + "editUserInfo", UserRoutes::editUserInfo);
        routes.any(BASE + "uploadHead", UserRoutes::uploadHead);
        routes.any(BASE + "user/destroyUser", UserRoutes::destroyUser);
        routes.any(BASE + "submitInviteCode", UserRoutes::submitInviteCode);
        routes.any(BASE + "invitedUserList", UserRoutes::invitedUsers);
        routes.any("/usercenter/message/unread", HomeRoutes::messageUnread);
        routes.any("/shop/order/list", UserRoutes::orders);
        routes.any("/shop/order/detail", UserRoutes::order);
        routes.get("/sms/outbox", UserRoutes::smsOutbox);
    }

    // ------------------------------------------------------------------ sign-in

    /**
     * username (phone) and password (the MD5 the app sends): UserBean {username, token}.
     */
    static Reply passwordLogin(Call call) {
        Map<String, String> form = form(call);
        String username = value(form, "username");
        String password = value(form, "password");
        if (username.isEmpty() || password.isEmpty()) {
            return Reply.fail(CODE_PARAMS, "参数异常");
        }
        JsonObject user = call.store.userByName(username);
        if (user == null) {
            return Reply.fail(CODE_NOT_REGISTERED, "该账号未注册");
        }
        String token = call.store.signIn(username, password);
        // the seed keeps plain passwords; the app sends their MD5
        if (token == null && password.equalsIgnoreCase(md5(Store.str(user, "password")))) {
            token = call.store.openSession(user);
        }
        if (token == null) {
            return Reply.fail(CODE_WRONG_PASSWORD, "密码错误");
        }
        return Reply.ok(session(user, token));
    }

    /**
     * Sign-in by an SMS code (type 3). A phone without an account gets one, named by the
     * nickname the app then sends (PerfectActivity), with the invite code given as "code".
     */
    static Reply captchaLogin(Call call) {
        Map<String, String> form = form(call);
        String phone = value(form, "telphone");
        if (phone.isEmpty()) {
            return Reply.fail(CODE_PARAMS, "参数异常");
        }
        Reply wrong = checkCaptcha(call.store, phone, TYPE_LOGIN, value(form, "captcha"));
        if (wrong != null) {
            return wrong;
        }
        JsonObject user = call.store.userByName(phone);
        if (user == null) {
            String nickname = value(form, "nickname");
            if (nickname.isEmpty()) {
                return Reply.fail(CODE_NOT_REGISTERED, "该账号未注册");
            }
            Reply refused = checkNewUser(call.store, nickname, value(form, "code"));
            if (refused != null) {
                return refused;
            }
            user = newUser(call.store, phone, value(form, "password"), nickname, value(form, "code"),
                    value(form, "siteId"));
        }
        useCaptcha(call.store, phone, TYPE_LOGIN);
        return Reply.ok(session(user, call.store.openSession(user)));
    }

    /**
     * Registration (code type 1): username is the phone, password the MD5, code the invite code.
     */
    static Reply mobileRegister(Call call) {
        Map<String, String> form = form(call);
        String phone = value(form, "username");
        String password = value(form, "password");
        String nickname = value(form, "nickname");
        if (phone.isEmpty() || password.isEmpty() || nickname.isEmpty()) {
            return Reply.fail(CODE_PARAMS, "参数异常");
        }
        if (call.store.userByName(phone) != null) {
            return Reply.fail(CODE_PHONE_TAKEN, "该手机号已经被注册");
        }
        Reply wrong = checkCaptcha(call.store, phone, TYPE_REGISTER, value(form, "captcha"));
        if (wrong != null) {
            return wrong;
        }
        Reply refused = checkNewUser(call.store, nickname, value(form, "code"));
        if (refused != null) {
            return refused;
        }
        useCaptcha(call.store, phone, TYPE_REGISTER);
        JsonObject user = newUser(call.store, phone, password, nickname, value(form, "code"),
                value(form, "siteId"));
        return Reply.ok(session(user, call.store.openSession(user)));
    }

    /**
     * Password reset by an SMS code (type 2).
     */
    static Reply changePassword(Call call) {
        Map<String, String> form = form(call);
        String phone = value(form, "username");
        String password = value(form, "password");
        if (phone.isEmpty() || password.isEmpty()) {
            return Reply.fail(CODE_PARAMS, "参数异常");
        }
        JsonObject user = call.store.userByName(phone);
        if (user == null) {
            return Reply.fail(CODE_NOT_REGISTERED, "该账号未注册");
        }
        Reply wrong = checkCaptcha(call.store, phone, TYPE_RESET, value(form, "captcha"));
        if (wrong != null) {
            return wrong;
        }
        useCaptcha(call.store, phone, TYPE_RESET);
        user.addProperty("password", password);
        user.addProperty("gmtModified", Store.now());
        JsonObject data = new JsonObject();
        data.addProperty("username", Store.str(user, "username"));
        return Reply.ok(data);
    }

    /**
     * UserInfoBean of username (name or phone).
     */
    static Reply userInfo(Call call) {
        JsonObject user = call.store.userByName(call.text("username"));
        if (user == null) {
            return Reply.fail(CODE_NOT_REGISTERED, "该账号未注册");
        }
        return Reply.ok(CommonRoutes.userInfo(user));
    }

    /**
     * LoginFirstBean {exist} of username (the phone).
     */
    static Reply userExist(Call call) {
        String username = form(call).get("username");
        if (username == null || username.trim().isEmpty()) {
            return Reply.fail(CODE_PARAMS, "参数异常");
        }
        JsonObject data = new JsonObject();
        data.addProperty("exist", call.store.userByName(username.trim()) != null);
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ profile

    /**
     * Nickname (not another user's), sex and email of username.
     */
    static Reply editUserInfo(Call call) {
        JsonObject user = call.store.userByName(call.text("username"));
        if (user == null) {
            return Reply.fail(CODE_NOT_REGISTERED, "该账号未注册");
        }
        String nickname = call.text("nickname", "nickName");
        JsonObject holder = nickname.isEmpty() ? null : call.store.find("users", "nickName", nickname);
        if (holder != null && holder != user) {
            return Reply.fail(CODE_NICKNAME_TAKEN, "该昵称已被注册");
        }
        if (!nickname.isEmpty()) {
            user.addProperty("nickName", nickname);
        }
        if (!call.text("sex").isEmpty()) {
            user.addProperty("sex", call.text("sex"));
        }
        if (call.param("email") != null) {
            user.addProperty("email", call.text("email"));
        }
        user.addProperty("gmtModified", Store.now());
        return Reply.ok(null);
    }

    /**
     * The avatar of username, sent as Base64 (logo): stored and served under /static/avatar/, and
     * the user's logo points there.
     */
    static Reply uploadHead(Call call) {
        JsonObject user = call.store.userByName(call.text("username"));
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(call.text("logo").replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (user == null || image.length == 0) {
            return Reply.fail(CODE_PARAMS, "参数异常");
        }
        String path = "avatar/upload_" + Store.str(user, "username") + "_" + System.currentTimeMillis() + ".jpg";
        call.store.putFile(path, image);
        user.addProperty("logo", "{base}/static/" + path);
        user.addProperty("gmtModified", Store.now());
        return Reply.ok("{base}/static/" + path);
    }

    /**
     * Cancelling an account (encrypted form: username, captcha of type 4): the account is gone,
     * so its sessions and its password no longer sign in.
     */
    static Reply destroyUser(Call call) {
        Map<String, String> form = form(call);
        String phone = value(form, "username");
        JsonObject user = call.store.userByName(phone);
        if (user == null) {
            return Reply.fail(CODE_NOT_REGISTERED, "该账号未注册");
        }
        Reply wrong = checkCaptcha(call.store, phone, TYPE_CANCEL, value(form, "captcha"));
        if (wrong != null) {
            return wrong;
        }
        useCaptcha(call.store, phone, TYPE_CANCEL);
        call.store.list("users").remove(user);
        return Reply.ok(null);
    }

    /**
     * The invite code username was invited with: someone else's code, given once.
     */
    static Reply submitInviteCode(Call call) {
        JsonObject user = call.store.userByName(call.text("username"));
        String code = call.text("code");
        if (user == null) {
            return Reply.fail(CODE_NOT_REGISTERED, "该账号未注册");
        }
        if (!Store.str(user, "inviteCode").isEmpty()) {
            return Reply.fail(CODE_INVITED_ALREADY, "您已填写过邀请码");
        }
        JsonObject inviter = code.isEmpty() ? null : call.store.find("users", "code", code);
        if (inviter == null || inviter == user) {
            return Reply.fail(CODE_NO_INVITE_CODE, "邀请码不存在");
        }
        user.addProperty("inviteCode", code);
        return Reply.ok(null);
    }

    /**
     * ShareFriendListBean: the users invited with inviteCode, 10 a page, and their count.
     */
    static Reply invitedUsers(Call call) {
        String code = call.text("inviteCode");
        List<JsonObject> invited = new ArrayList<>();
        for (JsonObject user : call.store.objects("users")) {
            if (!code.isEmpty() && code.equals(Store.str(user, "inviteCode"))) {
                invited.add(user);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject user : Store.page(invited, call.page(), 10)) {
            page.add(CommonRoutes.userInfo(user));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", invited.size());
        data.add("userList", page);
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ shop orders

    /**
     * The orders of phone, newest first, 10 a page; 202 when there are none.
     */
    static Reply orders(Call call) {
        String phone = call.text("phone");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : call.store.objects("shopOrders")) {
            if (!phone.isEmpty() && phone.equals(Store.str(order, "phone"))) {
                mine.add(order);
            }
        }
        mine.sort(Store.newestFirst("createTime"));
        List<JsonObject> page = Store.page(mine, call.page(), 10);
        if (page.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无数据");
        }
        JsonArray list = new JsonArray();
        for (JsonObject order : page) {
            list.add(order.deepCopy());
        }
        return Reply.ok(list);
    }

    static Reply order(Call call) {
        JsonObject order = call.store.find("shopOrders", "id", call.text("orderId"));
        return order == null ? Reply.fail(Reply.CODE_EMPTY, "暂无数据") : Reply.ok(order.deepCopy());
    }

    // ------------------------------------------------------------------ WeChat

    /**
     * The account bound to a WeChat openid (WXUser), or 211 when none is: the app then asks for
     * a phone to bind.
     */
    static Reply weChatInfo(Call call) {
        String openid = value(form(call), "openid");
        JsonObject user = openid.isEmpty() ? null : call.store.find("users", "openid", openid);
        if (user == null) {
            return Reply.fail(CODE_NOT_REGISTERED, "该微信未绑定手机号");
        }
        JsonObject data = Store.pick(user, "code", "email", "inviteCode", "logo", "nickName",
                "openid", "sex", "telphone", "username");
        data.addProperty("siteId", Store.num(user, "siteId"));
        return Reply.ok(data);
    }

    /**
     * Sign-in by WeChat openid: a bound openid signs in; with telphone and a code (type 4) the
     * openid is bound to that phone's account, which is made when the phone has none.
     */
    static Reply wechatAuthorize(Call call) {
        Map<String, String> form = form(call);
        String openid = value(form, "openid");
        if (openid.isEmpty()) {
            return Reply.fail(CODE_PARAMS, "参数异常");
        }
        JsonObject user = call.store.find("users", "openid", openid);
        if (user == null) {
            String phone = value(form, "telphone");
            if (phone.isEmpty()) {
                return Reply.fail(CODE_NOT_REGISTERED, "该微信未绑定手机号");
            }
            Reply wrong = checkCaptcha(call.store, phone, TYPE_BINDING, value(form, "captcha"));
            if (wrong != null) {
                return wrong;
            }
            user = call.store.userByName(phone);
            if (user == null) {
                String nickname = value(form, "nickname");
                Reply refused = checkNewUser(call.store, nickname, value(form, "inviteCode"));
                if (refused != null) {
                    return refused;
                }
                user = newUser(call.store, phone, "", nickname.isEmpty() ? phone : nickname,
                        value(form, "inviteCode"), value(form, "siteId"));
                if (!value(form, "sex").isEmpty()) {
                    user.addProperty("sex", value(form, "sex"));
                }
                user.addProperty("logo", value(form, "logo"));
            }
            useCaptcha(call.store, phone, TYPE_BINDING);
            user.addProperty("openid", openid);
        }
        return Reply.ok(session(user, call.store.openSession(user)));
    }

    // ------------------------------------------------------------------ SMS codes

    /**
     * A new 6-digit code for telphone and type, put in the outbox; a new one replaces the
     * phone's unused code of that type.
     */
    static Reply sendCaptcha(Call call) {
        Map<String, String> form = form(call);
        String phone = value(form, "telphone");
        String type = value(form, "type");
        if (!phone.matches("1\\d{10}") || type.isEmpty()) {
            return Reply.fail(CODE_PARAMS, "参数异常");
        }
        if (TYPE_RESET.equals(type) && call.store.userByName(phone) == null) {
            return Reply.fail(CODE_NOT_REGISTERED, "该账号未注册");
        }
        if (TYPE_REGISTER.equals(type) && call.store.userByName(phone) != null) {
            return Reply.fail(CODE_PHONE_TAKEN, "该手机号已经被注册");
        }
        JsonArray codes = call.store.list("captchas");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject old = codes.get(i).getAsJsonObject();
            if (phone.equals(Store.str(old, "telphone")) && type.equals(Store.str(old, "type"))) {
                codes.remove(i);
            }
        }
        String captcha = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sent = new JsonObject();
        sent.addProperty("telphone", phone);
        sent.addProperty("type", type);
        sent.addProperty("captcha", captcha);
        sent.addProperty("sentAt", System.currentTimeMillis());
        sent.addProperty("time", Store.now());
        call.store.insert("captchas", sent);
        System.out.println("[sms] " + phone + " 验证码 " + captcha);
        return Reply.ok("验证码已发送");
    }

    /**
     * The codes sent to telphone (newest last), for reading a code back where no phone gets it.
     */
    static Reply smsOutbox(Call call) {
        String phone = call.text("telphone", "phone");
        JsonArray sent = new JsonArray();
        for (JsonObject item : call.store.objects("captchas")) {
            if (phone.isEmpty() || phone.equals(Store.str(item, "telphone"))) {
                sent.add(Store.pick(item, "telphone", "type", "captcha", "time"));
            }
        }
        return Reply.ok(sent);
    }

    /**
     * null when the code is the phone's unused, unexpired code of that type; else the failure.
     */
    static Reply checkCaptcha(Store store, String phone, String type, String captcha) {
        JsonObject sent = captchaOf(store, phone, type);
        if (sent == null || captcha.isEmpty() || !captcha.equals(Store.str(sent, "captcha"))) {
            return Reply.fail(CODE_WRONG_CAPTCHA, "验证码错误");
        }
        if (System.currentTimeMillis() - Store.num(sent, "sentAt") > CAPTCHA_LIFETIME_MS) {
            return Reply.fail(CODE_CAPTCHA_EXPIRED, "验证码已经失效");
        }
        return null;
    }

    private static JsonObject captchaOf(Store store, String phone, String type) {
        for (JsonObject item : store.objects("captchas")) {
            if (phone.equals(Store.str(item, "telphone")) && type.equals(Store.str(item, "type"))) {
                return item;
            }
        }
        return null;
    }

    /**
     * A code signs in once.
     */
    private static void useCaptcha(Store store, String phone, String type) {
        JsonArray codes = store.list("captchas");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject item = codes.get(i).getAsJsonObject();
            if (phone.equals(Store.str(item, "telphone")) && type.equals(Store.str(item, "type"))) {
                codes.remove(i);
            }
        }
    }

    // ------------------------------------------------------------------ accounts

    /**
     * null when the nickname is free and the invite code (optional) is some user's code.
     */
    static Reply checkNewUser(Store store, String nickname, String inviteCode) {
        if (!nickname.isEmpty() && store.find("users", "nickName", nickname) != null) {
            return Reply.fail(CODE_NICKNAME_TAKEN, "该昵称已被注册");
        }
        if (!inviteCode.isEmpty() && store.find("users", "code", inviteCode) == null) {
            return Reply.fail(CODE_NO_INVITE_CODE, "邀请码不存在");
        }
        return null;
    }

    static JsonObject newUser(Store store, String phone, String password, String nickname,
                              String inviteCode, String siteId) {
        long id = store.nextId("users");
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("username", phone);
        user.addProperty("password", password);
        user.addProperty("nickName", nickname);
        user.addProperty("sex", "C");
        user.addProperty("telphone", phone);
        user.addProperty("siteId", siteId.isEmpty() ? "1" : siteId);
        user.addProperty("logo", "");
        // the user's own invite code; inviteCode is the one the user was invited with
        String code;
        long n = 8000 + id;
        do {
            code = String.format("YS%04d", n++);
        } while (store.find("users", "code", code) != null);
        user.addProperty("code", code);
        user.addProperty("email", "");
        user.addProperty("gmtModified", Store.now());
        user.addProperty("inviteCode", inviteCode);
        user.addProperty("checked", "1");
        user.addProperty("failReason", "");
        return store.insert("users", user);
    }

    /**
     * UserBean: the account name and the session token.
     */
    private static JsonObject session(JsonObject user, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("username", Store.str(user, "username"));
        data.addProperty("token", token);
        return data;
    }

    // ------------------------------------------------------------------ request form

    /**
     * The request's parameters with the encrypted body's form over them. The body is Base64
     * DESede/ECB/PKCS5 text under the key made from the url's timestamp (DESedeUtil.getUrlInfo);
     * a body that is not so encrypted adds nothing.
     */
    static Map<String, String> form(Call call) {
        Map<String, String> form = new LinkedHashMap<>(call.params());
        String timestamp = call.text("timestamp");
        String body = call.bodyText().trim();
        if (!timestamp.isEmpty() && !body.isEmpty() && !body.startsWith("{")) {
            String plain = decrypt("XX" + timestamp + "XXXXX", body);
            if (plain != null) {
                Call.parseForm(plain, form);
            }
        }
        return form;
    }

    private static String value(Map<String, String> form, String name) {
        String value = form.get(name);
        return value == null || "null".equals(value) ? "" : value.trim();
    }

    static String decrypt(String key, String text) {
        try {
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(keyBytes)));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(text));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
