/*
 * Holds no state of its own: everything init sets lives in the singleton behind
 * StatisticsMethod.getInstance(). Each log method returns StatisticsMethod's boolean unchanged, so
 * callers see exactly the send result it reports. Arguments pass through in the same order and
 * unchecked, including the int operation type, channel id and heartbeat length.
 */
package com.example.sdk.statisticssdk;

/**
 * Static entry to the user behaviour log: each call forwards to the shared StatisticsMethod.
 * init must run once (at application start) before logs can be sent; until then every log call
 * returns false.
 */
public class StatisticsMainInit {

    /**
     * 初始化参数
     */
    public static void init(String areaId, String deviceId, String appVersion, String ip, String netType) {
        // Hands the five values to initSDK in the order received. Calling init again simply calls
        // initSDK again.
        StatisticsMethod.getInstance().initSDK(areaId, deviceId, appVersion, ip, netType);
    }

    public static boolean appStart(String channelName, String location) {
        // The channel name and location are forwarded as given, with no null or empty check here.
        return StatisticsMethod.getInstance().appStart(channelName, location);
    }

    public static boolean appStop() {
        return StatisticsMethod.getInstance().appStop();
    }

    public static boolean appLogin(String userId) {
        return StatisticsMethod.getInstance().appLogin(userId);
    }

    public static boolean newsInfoVisit(String userId, String sourceId, String sourceName, String sourceTag, String action) {
        return StatisticsMethod.getInstance().newsInfoVisit(userId, sourceId, sourceName, sourceTag, action);
    }

    public static boolean commentaryLog(String userId, String sourceId, String sourceName, String commentDetail) {
        return StatisticsMethod.getInstance().commentaryLog(userId, sourceId, sourceName, commentDetail);
    }

    /**
     * operationType is forwarded as given. Its accepted values are defined by StatisticsMethod,
     * not here.
     */
    public static boolean thumbsUpLog(String userId, String sourceId, String sourceName, int operationType) {
        return StatisticsMethod.getInstance().thumbsUpLog(userId, sourceId, sourceName, operationType);
    }

    public static boolean reportLog(String userId, String sourceId, String sourceContent) {
        return StatisticsMethod.getInstance().reportLog(userId, sourceId, sourceContent);
    }

    public static boolean searchLog(String userId, String content) {
        return StatisticsMethod.getInstance().searchLog(userId, content);
    }

    /**
     * channelId goes through unchecked, like the other numeric arguments.
     */
    public static boolean shareLog(String userId, String sourceId, String sourceName, int channelId) {
        return StatisticsMethod.getInstance().shareLog(userId, sourceId, sourceName, channelId);
    }

    public static boolean newsInfoCollect(String userId, String sourceId, String sourceName, String sourceType) {
        return StatisticsMethod.getInstance().newsInfoCollect(userId, sourceId, sourceName, sourceType);
    }

    /**
     * heartbeatLength is forwarded unchanged. This facade does not validate or convert it.
     */
    public static boolean tvPlay(String userId, String sourceId, String sourceName, int heartbeatLength) {
        return StatisticsMethod.getInstance().tvPlay(userId, sourceId, sourceName, heartbeatLength);
    }
}
