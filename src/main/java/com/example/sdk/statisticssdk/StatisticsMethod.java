/*
 * Builds user-behaviour log events and posts them through the NetUtils adapter, with one public
 * method per event kind. Each event method first asks isInit whether initSDK has supplied the
 * shared device and app fields, and returns false without sending if it has not. Otherwise it puts
 * the common fields and its own arguments into a logDetail map under a numeric type code. It then
 * turns that map into a RequestBody with DataUtils and hands it to postLog, tagged with owner. The
 * callback writes the outcome of the send into the shared result field, so callers should get the
 * shared object from getInstance and call initSDK before logging.
 */
package com.example.sdk.statisticssdk;

import android.os.Build;
import android.text.TextUtils;

import com.example.sdk.bean.LogBean;
import com.example.sdk.http.utils.AbsNetCallBack;
import com.example.sdk.http.utils.NetUtils;
import com.example.sdk.utils.DataUtils;
import com.example.sdk.utils.GeneraLifeObser;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 用户行为日志
 */
public class StatisticsMethod {
    /**
     * Tag passed to GeneraLifeObser when an instance is constructed and to every postLog call, so
     * the registration and all requests carry the same name.
     */
    private static final String owner = "StatisticsMethod";
    public static final String TAG = "STATISTICS_SDK";
    /**
     * Sent unchanged as channelType in every event payload; no method in this class assigns it
     * after initialisation.
     */
    private int channelType = 1;

    /**
     * Status text shared by all event methods: it holds isInit's verdict at the start of a call
     * and is later replaced by the callback's success or failure text. Because one field serves
     * every call, its value reflects only whichever of those steps wrote last.
     */
    private String result;
    private String areaId;//地区id
    private String deviceId;//设备id（系统生成）
    private String appVersion;//APP版本号
    private String ip;//ip地址
    private String netType;//网络类型
    /**
     * Assigned only in initSDK; appStart and appStop are the only events that send it, so both
     * carry the same value until initSDK runs again.
     */
    private String startNo;//启动标志（每次启动应用系统生成唯一编号）
    private String phoneType;//手机类型
    private String systemVersion;//安卓版本
    /**
     * Public and mutable, so callers can replace or clear the shared object; getInstance creates a
     * new one only while this is null.
     */
    public static StatisticsMethod instance;

    /**
     * Returns the cached object and creates it on the first call. The constructor is public too,
     * so other instances can exist alongside this one, and each of them registers under owner.
     */
    public static StatisticsMethod getInstance() {
        if (instance == null) {
            instance = new StatisticsMethod();
        }
        return instance;
    }


    /**
     * 初始化参数
     */
    public void initSDK(String areaId, String deviceId, String appVersion, String ip, String netType) {
        // The four values that isInit checks are assigned only here. No event can be sent until
        // this method has run with non-empty areaId, deviceId, appVersion and ip. netType is
        // stored but never checked, so an empty value is still sent by appStart.
        this.areaId = areaId;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.ip = ip;
        this.netType = netType;
        // Rebuilt on every initSDK call from the current epoch milliseconds, an underscore and
        // deviceId. For example, 123 ms and deviceId "abc" give "123_abc", and a second initSDK
        // call yields a new value.
        startNo = System.currentTimeMillis() + "_" + deviceId;
        // Read once from Build here rather than for each event, so every later appStart reuses
        // these snapshots until initSDK is called again.
        phoneType = Build.BRAND;//手机类型
        systemVersion = Build.VERSION.RELEASE;//安卓版本
    }

    public StatisticsMethod() {
        // Registration happens for every construction, whether through getInstance or a direct
        // new, and it is tagged with the same owner string the requests use.
        GeneraLifeObser.register(owner, 2);
    }

    /**
     * Returns an empty string when areaId, deviceId, appVersion and ip are all non-empty, and a
     * non-empty message otherwise. TextUtils.isEmpty treats null and "" alike. Every failing check
     * writes the same text, so the result does not say which field was missing, only that at least
     * one was.
     */
    private String isInit() {
        String r = "";
        if (TextUtils.isEmpty(areaId)) r = "SDK 未初始化成功";
        if (TextUtils.isEmpty(deviceId)) r = "SDK 未初始化成功";
        if (TextUtils.isEmpty(appVersion)) r = "SDK 未初始化成功";
        if (TextUtils.isEmpty(ip)) r = "SDK 未初始化成功";
        return r;
    }

    /**
     * APP启动日志
     *
     * @param channelName 应用渠道名称  例如：华为市场
     * @param location    用户当前地址经纬度
     */
    public boolean appStart(String channelName, String location) {
        // Overwrites result with isInit's verdict. A non-empty verdict stops the method before any
        // map is built, returns false, and leaves that message in result.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        // This payload is the widest of all the events. Only it adds channelName, phoneType,
        // location, systemVersion and netType, and it shares startNo only with appStop.
        // channelName and location go in as given, null included.
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("startNo", startNo);//启动标志
        logDetail.put("channelName", channelName);//应用渠道名称
        logDetail.put("phoneType", phoneType);//手机类型
        logDetail.put("location", location);//用户当前地址经纬度
        logDetail.put("systemVersion", systemVersion);//安卓版本
        logDetail.put("ip", ip);//ip地址
        logDetail.put("netType", netType);//网络类型
        // Outer envelope used by every event: type selects the event kind and logDetail holds the
        // fields. DataUtils.toRequestBody converts the whole nested map, so a change to a key name
        // here changes what the server receives.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 10);//10：系统启动日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        // The callback records the outcome in result. onError and onEnd call their super
        // implementations first, while onSuc does not call super and stores a fixed success text.
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                // The failure text is the event label followed by the msg from the network layer
                // as given. For example, msg "timeout" gives the label, a colon and then
                // "timeout".
                super.onError(e, msg, code);
                result = "APP启动日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                // The LogBean reply is not read; only the fixed success text is stored, replacing
                // whatever isInit or an earlier callback left in result.
                result = "APP启动日志发送成功";
            }
        });
        // true only means the request was passed to postLog; delivery is reflected only in result,
        // after one of the callbacks has run.
        return true;
    }

    /**
     * APP退出日志
     */
    public boolean appStop() {
        // Same guard as appStart: without a completed initSDK nothing is sent and false is
        // returned.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        // Sends only the common fields plus startNo, the same value appStart used since the last
        // initSDK, and no user data, so the stop event has no userId key.
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("startNo", startNo);//启动标志
        logDetail.put("ip", ip);//ip地址
        Map<String, Object> map = new HashMap<>();
        map.put("type", 11);//11：APP退出日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        // Same callback pattern as appStart; only the event label in the stored result text
        // differs.
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                super.onError(e, msg, code);
                result = "APP退出日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                result = "APP退出日志发送成功";
            }
        });
        return true;
    }

    /**
     * APP登录日志
     *
     * @param userId 用户id
     */
    public boolean appLogin(String userId) {
        // Same initialisation guard; a false return means no login record was sent for this
        // userId.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        // This payload has no startNo, so a login is not tied to a launch by the shared startNo
        // value.
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("ip", ip);//ip地址
        // Unlike the later events, userId is put as given. A null or empty id is sent unchanged
        // instead of being replaced with an empty string.
        logDetail.put("userId", userId);//用户编号
        Map<String, Object> map = new HashMap<>();
        map.put("type", 7);//7：APP登录日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        // Outcome handling matches the other events; result ends with the login success text or
        // the login failure text plus the network message.
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                super.onError(e, msg, code);
                result = "APP登录日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                result = "APP登录日志发送成功";
            }
        });
        return true;
    }

    /**
     * 功能页面访问日志
     *
     * @param userId     用户id
     * @param sourceId   功能主键id(比如：15.我要咨询 id)
     * @param sourceName 功能页面名称（比如：我要咨询）
     * @param sourceTag  功能页面类型
     * @param action     开始（begin）或结束（end）
     */
    public boolean newsInfoVisit(String userId, String sourceId, String sourceName, String sourceTag, String action) {
        // Guard as in the other events; the visit record is dropped with a false return if the SDK
        // fields are missing.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("ip", ip);//ip地址
        logDetail.put("sourceId", sourceId);//功能主键id
        logDetail.put("sourceName", sourceName);//功能页面名称
        logDetail.put("sourceTag", sourceTag);//功能页面类型
        // action is forwarded without checks. The documented begin or end values are not enforced,
        // so any string, or null, is sent.
        logDetail.put("action", action);//开始（begin）或结束（end）
        // A null or empty userId is replaced with "", so the userId key is always present with a
        // string value. For example, null and "" both become "", while "u1" is kept.
        if (TextUtils.isEmpty(userId))
            logDetail.put("userId", "");//用户编号
        else
            logDetail.put("userId", userId);//用户编号
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);//功能页面访问日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        // As in the other events, the callback records only the outcome of this single visit post
        // in result.
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                super.onError(e, msg, code);
                result = "功能页面访问日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                result = "功能页面访问日志发送成功";
            }
        });
        return true;
    }

    /**
     * 评论日志
     *
     * @param userId        用户id
     * @param sourceId      功能主键id
     * @param sourceName    功能页面名称
     * @param commentDetail 评论内容
     */
    public boolean commentaryLog(String userId, String sourceId, String sourceName, String commentDetail) {
        // Initialisation guard shared with every event; false means no comment record was sent.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("ip", ip);//ip地址
        logDetail.put("sourceId", sourceId);//功能主键id
        logDetail.put("sourceName", sourceName);//功能页面名称
        // commentDetail is sent as given, with no trimming or length limit applied here.
        logDetail.put("commentDetail", commentDetail);//评论详情
        // Same userId normalisation as newsInfoVisit, so an anonymous comment is sent with userId
        // "".
        if (TextUtils.isEmpty(userId))
            logDetail.put("userId", "");//用户编号
        else
            logDetail.put("userId", userId);//用户编号
        Map<String, Object> map = new HashMap<>();
        map.put("type", 3);//评论日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                super.onError(e, msg, code);
                result = "评论日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                result = "评论日志发送成功";
            }
        });
        return true;
    }

    /**
     * 点赞日志
     *
     * @param userId        用户id
     * @param sourceId      功能主键id
     * @param sourceName    功能页面名称
     * @param operationType 点赞类型（1 喜欢  2 不喜欢）
     */
    public boolean thumbsUpLog(String userId, String sourceId, String sourceName, int operationType) {
        // Initialisation guard; a false return leaves the isInit message in result.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("ip", ip);//ip地址
        logDetail.put("sourceId", sourceId);//功能主键id
        logDetail.put("sourceName", sourceName);//功能页面名称
        // operationType is autoboxed into the map as an Integer. Values other than 1 or 2 are not
        // rejected here and reach the server unchanged.
        logDetail.put("operationType", operationType);//点赞类型（1 喜欢  2 不喜欢）
        if (TextUtils.isEmpty(userId))
            logDetail.put("userId", "");//用户编号
        else
            logDetail.put("userId", userId);//用户编号
        Map<String, Object> map = new HashMap<>();
        map.put("type", 5);//点赞日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                super.onError(e, msg, code);
                result = "点赞日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                result = "点赞日志发送成功";
            }
        });
        return true;
    }

    /**
     * 爆料日志
     *
     * @param userId        用户id
     * @param sourceId      功能主键id
     * @param sourceContent 爆料内容
     */
    public boolean reportLog(String userId, String sourceId, String sourceContent) {
        // Initialisation guard; nothing is posted and false is returned when a required SDK field
        // is empty.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("ip", ip);//ip地址
        logDetail.put("sourceId", sourceId);//功能主键id
        // This event has no sourceName, unlike the other content events, and sourceContent carries
        // the reported text as given.
        logDetail.put("sourceContent", sourceContent);//爆料内容
        if (TextUtils.isEmpty(userId))
            logDetail.put("userId", "");//用户编号
        else
            logDetail.put("userId", userId);//用户编号
        Map<String, Object> map = new HashMap<>();
        map.put("type", 12);//爆料日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                super.onError(e, msg, code);
                result = "爆料日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                result = "爆料日志发送成功";
            }
        });
        return true;
    }

    /**
     * 搜索日志
     *
     * @param userId  用户id
     * @param content 搜索内容
     */
    public boolean searchLog(String userId, String content) {
        // Initialisation guard; without initSDK the search text is not sent.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("ip", ip);//ip地址
        // The search text goes under the content key, and the payload has no sourceId or
        // sourceName because a search is not tied to a content item.
        logDetail.put("content", content);//搜索内容
        if (TextUtils.isEmpty(userId))
            logDetail.put("userId", "");//用户编号
        else
            logDetail.put("userId", userId);//用户编号
        Map<String, Object> map = new HashMap<>();
        map.put("type", 8);//搜索日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                super.onError(e, msg, code);
                result = "搜索日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                result = "搜索日志发送成功";
            }
        });
        return true;
    }

    /**
     * 分享日志
     *
     * @param userId     用户id
     * @param sourceId   功能主键id
     * @param sourceName 功能页面名称
     * @param channelId  分享渠道
     */
    public boolean shareLog(String userId, String sourceId, String sourceName, int channelId) {
        // Initialisation guard; false means the share was not recorded.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("ip", ip);//ip地址
        logDetail.put("sourceId", sourceId);//功能主键id
        logDetail.put("sourceName", sourceName);//功能页面名称
        // channelId is an int argument sent under its own key, separate from the fixed channelType
        // field that every payload also carries.
        logDetail.put("channelId", channelId);//分享渠道
        if (TextUtils.isEmpty(userId))
            logDetail.put("userId", "");//用户编号
        else
            logDetail.put("userId", userId);//用户编号
        Map<String, Object> map = new HashMap<>();
        map.put("type", 4);//分享日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                super.onError(e, msg, code);
                result = "分享日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                result = "分享日志发送成功";
            }
        });
        return true;
    }

    /**
     * 新闻、直播等页面收藏日志
     *
     * @param userId     用户id
     * @param sourceId   功能主键id
     * @param sourceName 功能页面名称
     * @param sourceType 功能页面类型
     */
    public boolean newsInfoCollect(String userId, String sourceId, String sourceName, String sourceType) {
        // Initialisation guard; the collect event is only sent after initSDK has supplied the
        // required fields.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("ip", ip);//ip地址
        logDetail.put("sourceId", sourceId);//功能主键id
        logDetail.put("sourceName", sourceName);//功能页面名称
        // This event uses the key sourceType, whereas newsInfoVisit sends the page type under
        // sourceTag, so the two key names are not interchangeable.
        logDetail.put("sourceType", sourceType);//功能页面类型
        if (TextUtils.isEmpty(userId))
            logDetail.put("userId", "");//用户编号
        else
            logDetail.put("userId", userId);//用户编号
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);//新闻、直播等页面收藏日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                super.onError(e, msg, code);
                result = "新闻、直播等页面收藏日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                result = "新闻、直播等页面收藏日志发送成功";
            }
        });
        return true;
    }

    /**
     * 新闻点播（视频）播放日志
     *
     * @param userId        用户id
     * @param sourceId      功能主键id
     * @param sourceName    功能页面名称
     * @param contentLength 播放时长，单位 秒
     * @param isComplete    是否看完
     */
    public boolean newsVideoPlay(String userId, String sourceId, String sourceName, int contentLength, int isComplete) {
        // Initialisation guard; false means no playback record was posted.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("ip", ip);//ip地址
        logDetail.put("sourceId", sourceId);//功能主键id
        logDetail.put("sourceName", sourceName);//功能页面名称
        // contentLength and isComplete are ints passed straight through. Neither a negative
        // duration nor an isComplete outside 0 or 1 is rejected here.
        logDetail.put("contentLength", contentLength);//播放时长，单位 秒
        logDetail.put("isComplete", isComplete);//是否看完
        if (TextUtils.isEmpty(userId))
            logDetail.put("userId", "");//用户编号
        else
            logDetail.put("userId", userId);//用户编号
        Map<String, Object> map = new HashMap<>();
        map.put("type", 9);//新闻点播（视频）播放日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                super.onError(e, msg, code);
                result = "新闻点播（视频）播放日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                result = "新闻点播（视频）播放日志发送成功";
            }
        });
        return true;
    }

    /**
     * 活动直播播放心跳日志
     *
     * @param userId          用户id
     * @param sourceId        功能主键id
     * @param sourceName      功能页面名称
     * @param heartbeatLength 播放时长，单位 秒
     */
    public boolean livePlay(String userId, String sourceId, String sourceName, int heartbeatLength) {
        // Initialisation guard; without it a heartbeat call returns false and sends nothing.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("ip", ip);//ip地址
        logDetail.put("sourceId", sourceId);//功能主键id
        logDetail.put("sourceName", sourceName);//功能页面名称
        // Each call posts one event carrying the heartbeatLength given, so the caller controls how
        // often heartbeats are sent and what length each one reports.
        logDetail.put("heartbeatLength", heartbeatLength);//播放时长，单位 秒
        if (TextUtils.isEmpty(userId))
            logDetail.put("userId", "");//用户编号
        else
            logDetail.put("userId", userId);//用户编号
        Map<String, Object> map = new HashMap<>();
        map.put("type", 6);//活动直播播放心跳日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                super.onError(e, msg, code);
                result = "活动直播播放心跳日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                result = "活动直播播放心跳日志发送成功";
            }
        });
        return true;
    }

    /**
     * 频道播放心跳日志
     *
     * @param userId          用户id
     * @param sourceId        功能主键id
     * @param sourceName      功能页面名称
     * @param heartbeatLength 播放时长，单位 秒
     */
    public boolean tvPlay(String userId, String sourceId, String sourceName, int heartbeatLength) {
        // Initialisation guard, identical to the other events.
        result = isInit();
        if (!TextUtils.isEmpty(result)) {
            String message = "----" + result;
            return false;
        }
        Map<String, Object> logDetail = new HashMap<>();
        logDetail.put("areaId", areaId);//地区id
        logDetail.put("deviceId", deviceId);//设备id（系统生成）
        logDetail.put("appVersion", appVersion);//APP版本号
        logDetail.put("channelType", channelType);//渠道类型
        logDetail.put("ip", ip);//ip地址
        logDetail.put("sourceId", sourceId);//功能主键id
        logDetail.put("sourceName", sourceName);//功能页面名称
        logDetail.put("heartbeatLength", heartbeatLength);//播放时长，单位 秒
        if (TextUtils.isEmpty(userId))
            logDetail.put("userId", "");//用户编号
        else
            logDetail.put("userId", userId);//用户编号
        Map<String, Object> map = new HashMap<>();
        // Type 6 is also the code livePlay sends, and the logDetail keys are the same. At the
        // payload level, a channel heartbeat and a live heartbeat differ only in their values.
        map.put("type", 6);//频道播放心跳日志
        map.put("logDetail", logDetail);//日志详情 1Object
        RequestBody body = DataUtils.toRequestBody(map);
        NetUtils.getAdapter().postLog(owner, body, new AbsNetCallBack<LogBean>(LogBean.class) {
            @Override
            public void onEnd() {
                super.onEnd();
                String message = "----" + result;
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                super.onError(e, msg, code);
                // The failure text uses the channel heartbeat label, which is the only way result
                // separates this event's outcome from livePlay's.
                result = "频道播放心跳日志发送失败:" + msg;
            }

            @Override
            public void onSuc(LogBean cBean) {
                result = "频道播放心跳日志发送成功";
            }
        });
        return true;
    }

}
