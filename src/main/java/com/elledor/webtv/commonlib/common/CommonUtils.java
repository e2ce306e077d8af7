/*
 * Singleton that answers many modules' questions about channel config, backend hosts, the
 * logged-in user and site settings. Channel values come lazily from the ChannelConfigService found
 * through ARouter. User fields and settings are read from the in-memory AppConfigUtil first, then
 * from Hawk storage once it is built, and settings finally from the DEFAULTS table. put writes
 * both layers, and restore copies saved login data and a few settings into memory at startup. Many
 * public getters are aliases that delegate to one canonical getter.
 */
package com.elledor.webtv.commonlib.common;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.entity.VersionBean;
import com.elledor.webtv.commonlib.entity.config.MessageDetailBean;
import com.elledor.webtv.commonlib.entity.news.NewsStyleBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.service.ChannelConfigService;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共数据入口：
 * 1、渠道数据（站点、各接口主机、第三方平台参数）来自 ChannelConfigService（路由 /app/config）；
 * 2、登录用户数据先读内存（AppConfigUtil，登录时写入），再读本地 Hawk 中保存的 "login" 用户和 "token"；
 * 3、站点开关与样式等设置按键名先读 AppConfigUtil，再读 Hawk，都没有时取默认值。
 * 各模块对同一个值用了不同的方法名，这里按调用方使用的名字都保留。
 */
public class CommonUtils {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CommonUtils instance;
    /**
     * Cached on the first successful lookup in config() and not reassigned afterwards.
     */
    private ChannelConfigService channelConfig;

    /**
     * 站点设置的默认值，键名即设置名
     */
    private static final Map<String, Object> DEFAULTS = new HashMap<>();

    static {
        // Value types differ per key: most are strings, linkUrlShare, appColor and bannerCount are
        // Integers, and recordReadHistory is a Boolean. Readers therefore go through settingText,
        // settingInt or settingFlag, which all work on toString.
        DEFAULTS.put("advSwitch", "0");
        DEFAULTS.put("advPositions", "");
        DEFAULTS.put("bottomAdvFlag", "0");
        DEFAULTS.put("otherAdv", "0");
        DEFAULTS.put("coinSwitch", "0");
        DEFAULTS.put("integralSwitch", "0");
        DEFAULTS.put("scoreSwitch", "0");
        DEFAULTS.put("linkUrlShare", 0);
        DEFAULTS.put("appColor", 0);
        DEFAULTS.put("commentAudit", "0");
        DEFAULTS.put("reloadAfterComment", "1");
        DEFAULTS.put("hitThreshold", "0");
        DEFAULTS.put("minCommentCount", "0");
        DEFAULTS.put("commonStyle", "0");
        DEFAULTS.put("videoStyle", "0");
        DEFAULTS.put("recordReadHistory", true);
        DEFAULTS.put("bannerCount", 5);
        DEFAULTS.put("topArticleLimit", "3");
        DEFAULTS.put("appType", "0");
        DEFAULTS.put("activityStatus", "BEGINNING");
        DEFAULTS.put("sectionId", "");
        DEFAULTS.put("townCode", "");
        DEFAULTS.put("areaCode", "");
        DEFAULTS.put("specialCode", "");
        DEFAULTS.put("districtId", "");
        DEFAULTS.put("districtName", "");
        DEFAULTS.put("logo", "");
        DEFAULTS.put("noShareUrl", "");
    }

    /**
     * 调用方通过 AppConfigUtil.getConfig 直接读取的设置，启动时放入内存
     */
    private static final String[] MEMORY_SETTINGS = {"linkUrlShare", "integralSwitch", "otherAdv", "appColor"};

    private CommonUtils() {
    }

    public static CommonUtils getInstance() {
        // The first, unsynchronized check avoids locking once the instance exists; the second
        // check, inside the lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (CommonUtils.class) {
                if (instance == null) {
                    instance = new CommonUtils();
                }
            }
        }
        return instance;
    }

    private ChannelConfigService config() {
        if (channelConfig == null) {
            // Resolved on first use, so any channel getter fails fast with IllegalStateException
            // when no provider answers, rather than handing back null.
            channelConfig = ARouter.getInstance().navigation(ChannelConfigService.class);
            if (channelConfig == null) {
                throw new IllegalStateException("ChannelConfigService (/app/config) is not registered");
            }
        }
        return channelConfig;
    }

    // ------------------------------------------------------------------ 存取

    private static boolean hawkReady() {
        // Every Hawk access is guarded by this check. Before Hawk is initialised, reads fall back
        // to memory and defaults and writes go to memory only.
        return Hawk.isBuilt();
    }

    /**
     * 先内存后本地
     */
    private Object value(String key) {
        // A non-null memory value wins even if Hawk holds a different one. Hawk is consulted only
        // when memory has nothing, and contains is checked first so that a missing key yields
        // null.
        Object value = AppConfigUtil.getInstance().get(key);
        if (value == null && hawkReady() && Hawk.contains(key)) {
            value = Hawk.get(key);
        }
        return value;
    }

    /**
     * 站点设置：内存、本地，都没有时取默认值
     */
    private Object setting(String key) {
        Object value = value(key);
        // Null from both layers falls back to DEFAULTS; a key absent from DEFAULTS still returns
        // null.
        return value != null ? value : DEFAULTS.get(key);
    }

    private String settingText(String key) {
        Object value = setting(key);
        // Null becomes "" and other values use toString, so an Integer 0 reads as "0" and Boolean
        // true reads as "true".
        return value == null ? "" : value.toString();
    }

    private int settingInt(String key) {
        try {
            // Example: a stored " 8 " trims to 8; a stored "abc" fails, and the DEFAULTS value is
            // parsed instead, e.g. 5 for bannerCount. The key therefore needs a numeric entry in
            // DEFAULTS.
            return Integer.parseInt(settingText(key).trim());
        } catch (NumberFormatException e) {
            return Integer.parseInt(DEFAULTS.get(key).toString());
        }
    }

    private boolean settingFlag(String key) {
        String value = settingText(key);
        // Only "true" in any letter case, or exactly "1", counts as on; "yes", "0" and "" are off.
        // The Boolean default true of recordReadHistory passes as "true".
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /**
     * 保存到内存，同时写入本地（值为 null 时删除本地记录）
     */
    public void put(String key, Object value) {
        // Memory is always updated, even with null. Hawk is written only once built, so a put made
        // earlier lasts just for this process.
        AppConfigUtil.getInstance().put(key, value);
        if (hawkReady()) {
            // A null value removes the saved record, so the key is no longer read back from Hawk.
            if (value == null) {
                Hawk.delete(key);
            } else {
                Hawk.put(key, value);
            }
        }
    }

    /**
     * saveData through putString are aliases kept for existing callers; each shares put's
     * behaviour, including deletion on null.
     */
    public void saveData(String key, Object value) {
        put(key, value);
    }

    public void saveConfig(String key, Object value) {
        put(key, value);
    }

    public void saveValue(String key, Object value) {
        put(key, value);
    }

    public void saveCache(String key, Object value) {
        put(key, value);
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }

    public void putCache(String key, Object value) {
        put(key, value);
    }

    public void putMap(String key, Map<String, String> value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * 启动时调用：把本地保存的登录信息恢复到内存，并把直接从 AppConfigUtil 读取的设置放入内存
     */
    public void restore() {
        // This loop runs before any Hawk check, so the four MEMORY_SETTINGS always land in memory,
        // taking defaults when Hawk is not built. Values already in memory are left alone.
        AppConfigUtil config = AppConfigUtil.getInstance();
        for (String key : MEMORY_SETTINGS) {
            if (config.get(key) == null) {
                // For example, with nothing saved, linkUrlShare becomes the Integer 0 from
                // DEFAULTS.
                config.put(key, setting(key));
            }
        }
        // Without Hawk there is no saved token or user to restore.
        if (!hawkReady()) {
            return;
        }
        // Memory uses the key loginToken, while the saved copy lives under token; getToken reads
        // the same pair.
        if (config.get("loginToken") == null && Hawk.contains("token")) {
            config.put("loginToken", Hawk.get("token"));
        }
        // The fields copied here mirror the switch in userValue key for key. A new user field must
        // be added in both places to read the same value before and after restore.
        UserInfoBean user = loginUser();
        // Skipped when userName is already in memory, so data written by a fresh login is not
        // overwritten by the saved user.
        if (user != null && config.get("userName") == null) {
            config.put("userName", user.getUsername());
            config.put("nickName", user.getNickName());
            config.put("headicon", user.getLogo());
            config.put("email", user.getEmail());
            config.put("code", user.getCode());
            config.put("inviteCode", user.getInviteCode());
            config.put("phoneNum", user.getTelphone());
            config.put("userCheck", user.getChecked());
            config.put("userCheckReason", user.getFailReason());
            config.put("sex", user.getSex());
        }
    }

    // ------------------------------------------------------------------ 渠道

    public int getSiteId() {
        // Each site-id alias below returns this same value.
        return config().getSiteId();
    }

    public int getClientCode() {
        return getSiteId();
    }

    public int getChannelId() {
        return getSiteId();
    }

    public int getSiteCode() {
        return getSiteId();
    }

    public int getModuleSiteId() {
        return getSiteId();
    }

    public String getTagName() {
        return config().getPID();
    }

    public String getSiteName() {
        return config().getSITE_NAME();
    }

    public int getAppIcon() {
        return config().getAppLauncherIcon();
    }

    public String getLogo() {
        return settingText("logo");
    }

    public String getWxAppId() {
        return config().getSHARE_WEIXIN_APPID();
    }

    public String getUmengAppKey() {
        return config().getUMENG_APP_KEY();
    }

    public String getUmengChannel() {
        return config().getUMENG_CHANNEL_ID();
    }

    /**
     * 统计 SDK 的 appStart 用的渠道名
     */
    public String getStatisticsKey() {
        return config().getUMChannlId();
    }

    public String getAppDirName() {
        // ROOT_PATH without its first character, e.g. "/webtv" becomes "webtv".
        return PathConfigConstant.ROOT_PATH.substring(1);
    }

    public String getStorageDirName() {
        return getAppDirName();
    }

    /**
     * 以 "/" 开头，接在外部存储根目录之后
     */
    public String getAppDir() {
        return PathConfigConstant.ROOT_PATH;
    }

    // ------------------------------------------------------------------ 接口地址

    public String getBaseUrl() {
        // Many of the host getters below are aliases for this one url.
        return config().getBaseUrl();
    }

    public String getServiceUrl() {
        return getBaseUrl();
    }

    public String getServerUrl() {
        return getBaseUrl();
    }

    public String getApiUrl() {
        return getBaseUrl();
    }

    public String getInterfaceUrl() {
        return getBaseUrl();
    }

    public String getModuleApiUrl() {
        return getBaseUrl();
    }

    public String getNewsHost() {
        return getBaseUrl();
    }

    public String getNewsUrl() {
        return getBaseUrl();
    }

    public String getMettingHost() {
        return getBaseUrl();
    }

    public String getLookupHost() {
        return getBaseUrl();
    }

    public String getBrokeBaseUrl() {
        return getBaseUrl();
    }

    /**
     * 图片、视频资源前缀，调用方自己拼 "/picture"、"/video"，所以去掉末尾的 "/"
     */
    public String getResourceBaseUrl() {
        String url = getBaseUrl();
        // Only one trailing slash is removed: "host/api/" gives "host/api", "host/api//" gives
        // "host/api/", and a url without a trailing slash is returned as is.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public String getRecommendHost() {
        return config().getRecNewsUrl();
    }

    public String getActivityHost() {
        return config().getActivityUrl();
    }

    public String getActivityUrl() {
        return config().getActivityUrl();
    }

    public String getShopBaseUrl() {
        return config().getShopUrl();
    }

    public String getMallUrl() {
        return getShopBaseUrl();
    }

    public String getOrderUrl() {
        return getShopBaseUrl();
    }

    public String getSceneUrl() {
        return config().getSceneUrl();
    }

    public String getLiveUrl() {
        return getSceneUrl();
    }

    public String getUserCenterUrl() {
        return config().getUserCenterUrl();
    }

    public String getUserServerUrl() {
        return getUserCenterUrl();
    }

    public String getChatApiUrl() {
        return config().getChatRoomUrl();
    }

    public String getChatSocketUrl() {
        return config().getSocketUrl();
    }

    public String getIntegralApiUrl() {
        return config().getIntegralUrl();
    }

    public String getIntegralShareUrl() {
        return config().getGoldUrl();
    }

    public String getPracticeUrl() {
        return config().getCivilizedUrl();
    }

    public String getComplainUrl() {
        return config().getComplainUrl();
    }

    public String getPrivacyUrl() {
        return config().getPrivacy();
    }

    public String getSdkListUrl() {
        return config().getSdkListUrl();
    }

    public String getNoShareUrl() {
        return settingText("noShareUrl");
    }

    /**
     * 分享页地址（分享面板、二维码内容）
     */
    public String getShareUrl() {
        // Reads value(), not setting(), so there is no DEFAULTS entry; without a saved shareUrl
        // the base url is used. The param, cover, logo and source getters all return this same
        // string.
        Object url = value("shareUrl");
        return url != null ? url.toString() : getBaseUrl();
    }

    public String getShareParam() {
        return getShareUrl();
    }

    public String getShareCover() {
        return getShareUrl();
    }

    public String getShareLogo() {
        return getShareUrl();
    }

    public String getShareSource() {
        return getShareUrl();
    }

    /**
     * 服务接口地址（如九宫格抽奖），调用方经 DESedeUtil.decodeConfig 得到请求地址和密钥；未设置时同积分接口
     */
    public String getServiceConfig() {
        // Same lookup pattern as getShareUrl, but the fallback is the integral API host.
        Object url = value("serviceConfig");
        return url != null ? url.toString() : getIntegralApiUrl();
    }

    // ------------------------------------------------------------------ 登录用户

    private UserInfoBean loginUser() {
        // The instanceof check makes a missing key, a null, or an object of another type all read
        // as no user.
        if (hawkReady() && Hawk.contains("login")) {
            Object user = Hawk.get("login");
            if (user instanceof UserInfoBean) {
                return (UserInfoBean) user;
            }
        }
        return null;
    }

    /**
     * 内存中的用户字段；内存没有时取本地保存的登录用户
     */
    private String userValue(String key) {
        // A memory value wins over the saved user's field.
        Object value = AppConfigUtil.getInstance().get(key);
        if (value != null) {
            return value.toString();
        }
        UserInfoBean user = loginUser();
        // No saved user gives "" rather than null, so callers can test isEmpty directly.
        if (user == null) {
            return "";
        }
        String result;
        // Keys here must match the ones restore copies into memory; an unknown key yields "".
        switch (key) {
            case "userName":
                result = user.getUsername();
                break;
            case "nickName":
                result = user.getNickName();
                break;
            case "headicon":
                result = user.getLogo();
                break;
            case "email":
                result = user.getEmail();
                break;
            case "code":
                result = user.getCode();
                break;
            case "inviteCode":
                result = user.getInviteCode();
                break;
            case "phoneNum":
                result = user.getTelphone();
                break;
            case "userCheck":
                result = user.getChecked();
                break;
            case "userCheckReason":
                result = user.getFailReason();
                break;
            case "sex":
                result = user.getSex();
                break;
            default:
                result = null;
                break;
        }
        return result == null ? "" : result;
    }

    /**
     * 先问本地有没有登录凭证，有则交给用户模块向服务端校验
     */
    public void checkLogin(UserService.LoginCallBack loginCallBack) {
        // An empty token answers false at once, without contacting the user module or the server.
        if (getToken().isEmpty()) {
            loginCallBack.onLoginState(false);
            return;
        }
        UserService userService = ARouter.getInstance().navigation(UserService.class);
        // onFailure, not onLoginState, reports a missing UserService, so callers can tell a
        // missing module apart from a logged-out user.
        if (userService == null) {
            loginCallBack.onFailure("用户模块未注册");
            return;
        }
        userService.checkUserLogin(loginCallBack);
    }

    public String getToken() {
        // Memory key first, then the saved token key; returns "" when neither exists.
        Object token = AppConfigUtil.getInstance().get("loginToken");
        if (token == null && hawkReady() && Hawk.contains("token")) {
            token = Hawk.get("token");
        }
        return token == null ? "" : token.toString();
    }

    public String getLoginToken() {
        return getToken();
    }

    public String getUserToken() {
        return getToken();
    }

    public String getUserName() {
        return userValue("userName");
    }

    public String getUsername() {
        return getUserName();
    }

    /**
     * getUserId, getUserAccount and getAppKey all return the user name, not a separate id.
     */
    public String getUserId() {
        return getUserName();
    }

    public String getUserAccount() {
        return getUserName();
    }

    public String getAppKey() {
        return getUserName();
    }

    public String getNickName() {
        return userValue("nickName");
    }

    public String getAvatar() {
        return userValue("headicon");
    }

    public String getHeadIcon() {
        return getAvatar();
    }

    public String getUserLogo() {
        return getAvatar();
    }

    public String getUserAvatar() {
        return getAvatar();
    }

    public String getUserPhoto() {
        return getAvatar();
    }

    public String getPortrait() {
        return getAvatar();
    }

    public String getEmail() {
        return userValue("email");
    }

    public String getSex() {
        return userValue("sex");
    }

    /**
     * 用户自己的分享码
     */
    public String getCode() {
        return userValue("code");
    }

    public String getInviteCode() {
        return userValue("inviteCode");
    }

    public String getUserPhone() {
        return userValue("phoneNum");
    }

    public String getPhone() {
        return getUserPhone();
    }

    public String getPhoneNumber() {
        return getUserPhone();
    }

    /**
     * 实名审核状态，"1" 为已通过
     */
    public String getUserCheck() {
        return userValue("userCheck");
    }

    public String getUserCheckStatus() {
        return getUserCheck();
    }

    public String getUserAuditStatus() {
        return getUserCheck();
    }

    public String getUserVerifyStatus() {
        return getUserCheck();
    }

    public String getVerifyState() {
        return getUserCheck();
    }

    public String getAuditState() {
        return getUserCheck();
    }

    public String getAuditStatus() {
        return getUserCheck();
    }

    public String getUserCheckReason() {
        return userValue("userCheckReason");
    }

    // ------------------------------------------------------------------ 站点开关

    public String getAdvSwitch() {
        return settingText("advSwitch");
    }

    /**
     * 列表中插入广告的位置，设置为逗号分隔的数字
     */
    public int[] getAdvPositions() {
        // Example: "2, 5,,8" gives [2, 5, 8]. Blank parts are skipped, but a non-numeric part
        // throws NumberFormatException. The default "" yields an empty array.
        String text = settingText("advPositions");
        List<Integer> positions = new ArrayList<>();
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) {
                positions.add(Integer.parseInt(part.trim()));
            }
        }
        int[] result = new int[positions.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = positions.get(i);
        }
        return result;
    }

    public String getBottomAdvFlag() {
        return settingText("bottomAdvFlag");
    }

    /**
     * 金币开关，"1" 为开
     */
    public String getCoinSwitch() {
        return settingText("coinSwitch");
    }

    public String getCoinFlag() {
        return getCoinSwitch();
    }

    public String getCoinMode() {
        return getCoinSwitch();
    }

    public String getCoinStatus() {
        return getCoinSwitch();
    }

    public String getIsPresident() {
        return getCoinSwitch();
    }

    public String getIntegralSwitch() {
        return settingText("integralSwitch");
    }

    public String getScoreSwitch() {
        return settingText("scoreSwitch");
    }

    /**
     * 评论是否需要审核，"0" 为不审核、发表后直接显示
     */
    public String getCommentAudit() {
        return settingText("commentAudit");
    }

    /**
     * 评论后是否重新从服务端加载列表，"1" 为是
     */
    public String getCommentStatus() {
        // Backed by the key reloadAfterComment, whose default "1" means reload, unlike most
        // switches here, which default to "0".
        return settingText("reloadAfterComment");
    }

    public String getCommentSwitch() {
        return getCommentStatus();
    }

    public String getRefreshFlag() {
        return getCommentStatus();
    }

    /**
     * 点击数达到该值才显示
     */
    public String getHitCountThreshold() {
        return settingText("hitThreshold");
    }

    public String getHitCountLimit() {
        return getHitCountThreshold();
    }

    public String getHitLimit() {
        return getHitCountThreshold();
    }

    public String getHitsThreshold() {
        return getHitCountThreshold();
    }

    public String getReadCountLimit() {
        return getHitCountThreshold();
    }

    public String getScanLimit() {
        return getHitCountThreshold();
    }

    public String getMinScanNum() {
        return getHitCountThreshold();
    }

    public String getMinHitCount() {
        return getHitCountThreshold();
    }

    public String getMinCommentCount() {
        return settingText("minCommentCount");
    }

    public String getCommonStyle() {
        return settingText("commonStyle");
    }

    public String getNewsCommonStyle() {
        return getCommonStyle();
    }

    public String getDefaultCommonStyle() {
        return getCommonStyle();
    }

    public String getCommonDisplayStyle() {
        return getCommonStyle();
    }

    public String getNewsStyle() {
        return getCommonStyle();
    }

    public String getVideoStyle() {
        return settingText("videoStyle");
    }

    public String getNewsVideoStyle() {
        return getVideoStyle();
    }

    public String getDefaultVideoStyle() {
        return getVideoStyle();
    }

    public String getVideoDisplayStyle() {
        return getVideoStyle();
    }

    /**
     * 栏目样式带，本地保存在 "newsStyles"
     */
    @SuppressWarnings("unchecked")
    public List<NewsStyleBean> getNewsStyles() {
        // Unchecked cast: element types are not verified, so a saved list of other objects fails
        // only when an element is used as a NewsStyleBean. Anything that is not a List yields a
        // new empty list.
        Object styles = value("newsStyles");
        return styles instanceof List ? (List<NewsStyleBean>) styles : new ArrayList<NewsStyleBean>();
    }

    public List<NewsStyleBean> getNewsStyleList() {
        return getNewsStyles();
    }

    public boolean isShowStyle() {
        // True whenever any style is saved; the three aliases below share this test.
        return !getNewsStyles().isEmpty();
    }

    public boolean isCustomStyle() {
        return isShowStyle();
    }

    public boolean isStylePositionOpen() {
        return isShowStyle();
    }

    public boolean hasNewsStyle() {
        return isShowStyle();
    }

    public boolean isRecordReadHistory() {
        // recordReadHistory defaults to true, so history is recorded unless the setting is turned
        // off.
        return settingFlag("recordReadHistory");
    }

    public boolean isReadHistoryEnabled() {
        return isRecordReadHistory();
    }

    /**
     * 已读新闻：新闻 id -> 阅读时间
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> getReadHistory() {
        Object history = value("readHistory");
        // Same unchecked pattern as getNewsStyles. When nothing is saved, a fresh empty map is
        // returned, so changes to it are not stored unless written back with put.
        return history instanceof Map ? (Map<String, String>) history : new HashMap<String, String>();
    }

    public int getTopNewsCount() {
        // bannerCount defaults to the Integer 5; settingInt parses its text form, so a stored "7"
        // and a stored 7 both give 7.
        return settingInt("bannerCount");
    }

    public int getBannerMaxCount() {
        return getTopNewsCount();
    }

    public String getMaxBannerCount() {
        return String.valueOf(getTopNewsCount());
    }

    public String getTopArticleLimit() {
        return settingText("topArticleLimit");
    }

    public String getAppType() {
        return settingText("appType");
    }

    /**
     * 短视频活动状态：BEGINNING、END 或其他（未开始）
     */
    public String getActivityStatus() {
        return settingText("activityStatus");
    }

    public String getShortVideoStatus() {
        return getActivityStatus();
    }

    public String getSectionId() {
        return settingText("sectionId");
    }

    public String getTownCode() {
        return settingText("townCode");
    }

    public String getAreaCode() {
        return settingText("areaCode");
    }

    public String getSpecialCode() {
        return settingText("specialCode");
    }

    public String getDistrictId() {
        return settingText("districtId");
    }

    public String getDistrictName() {
        return settingText("districtName");
    }

    /**
     * 首页弹出的消息，本地保存在 "messageList"
     */
    @SuppressWarnings("unchecked")
    public List<MessageDetailBean> getMessageList() {
        Object list = value("messageList");
        // Unlike getNewsStyles, this returns null, not an empty list, when nothing usable is
        // saved.
        return list instanceof List ? (List<MessageDetailBean>) list : null;
    }

    /**
     * 服务端返回的最新版本，保存在 "versionBean"
     */
    public VersionBean.DataBean getVersionBean() {
        Object bean = value("versionBean");
        // Only a saved DataBean counts; a whole VersionBean stored under this key reads as null.
        return bean instanceof VersionBean.DataBean ? (VersionBean.DataBean) bean : null;
    }

    public VersionBean.DataBean getVersionData() {
        return getVersionBean();
    }
}
