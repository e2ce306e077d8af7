/*
 * Holds one behaviour-log record: what happened (action, content type and id, title), when it
 * happened (start, end, duration), where in the app (current, target and source scene), and which
 * user, device, app build and network it came from. It is a mutable bean with one getter and one
 * setter per field and no validation, so callers fill it field by field and each value is only
 * what was last set. Reference fields stay null and int fields stay 0 until set.
 */
package com.elledor.webtv.commonlib.utils.action;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM computes one from the class shape. Adding or
 * removing fields makes earlier serialized copies fail to deserialize.
 */
public class ActionLogBean implements Serializable {
    /**
     * 0 until set; nothing here checks it against real sites.
     */
    private int siteId;
    /**
     * Plain text. Nothing in this class limits it to the ActionConstant values.
     */
    private String action;//动作
    private String title;//动作名称(可空)
    private String type;//内容类型
    private String proId;//内容ID(可空)
    /**
     * The time fields are strings with no format enforced here.
     */
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * Not derived from startTime and endTime; all three are set independently, so they can
     * disagree.
     */
    private int duration;//持续时间
    private String nowScene;//当前场景名称(可空)
    private String toScene;//跳转至场景(可空)
    private String fromScene;//来源场景(可空)
    private String userName;//用户名(没登录为空)
    private String address;//地址
    private String phoneType;//手机型号
    private String phoneBrand;//手机品牌
    private String systemVersion;//系统版本
    private String appVersion;//客户端版本
    /**
     * Stored as an int flag with no range check.
     */
    private int isFirst;//是否首次启动
    private String deviceId;//设备号
    private String netWorkState;//网络状态

    public String getAction() {
        return action;
    }

    public String getAddress() {
        return address;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFromScene() {
        return fromScene;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public String getNetWorkState() {
        return netWorkState;
    }

    public String getNowScene() {
        return nowScene;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getProId() {
        return proId;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getToScene() {
        return toScene;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFromScene(String fromScene) {
        this.fromScene = fromScene;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public void setNetWorkState(String netWorkState) {
        this.netWorkState = netWorkState;
    }

    public void setNowScene(String nowScene) {
        this.nowScene = nowScene;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToScene(String toScene) {
        this.toScene = toScene;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Every field is printed, including user name, device id and address. A null string prints
        // inside quotes as 'null', so it looks the same as the text "null".
        return "ActionLogBean{" +
                "siteId=" + siteId +
                ", action='" + action + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", proId='" + proId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", duration=" + duration +
                ", nowScene='" + nowScene + '\'' +
                ", toScene='" + toScene + '\'' +
                ", fromScene='" + fromScene + '\'' +
                ", userName='" + userName + '\'' +
                ", address='" + address + '\'' +
                ", phoneType='" + phoneType + '\'' +
                ", phoneBrand='" + phoneBrand + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", isFirst=" + isFirst +
                ", deviceId='" + deviceId + '\'' +
                ", netWorkState='" + netWorkState + '\'' +
                '}';
    }
}
