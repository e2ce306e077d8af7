/*
 * Holds one volunteer's profile and running totals, including the teams the volunteer belongs to
 * as PracticeTeamBean objects. It has no logic beyond getters and setters and is only
 * Serializable, so serializing it also serializes each team in orgs.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeVolunteerBean implements Serializable{
    /**
     * Stored separately from totalScore; nothing here derives one from the other or keeps the two
     * consistent.
     */
    private int annualScore;
    private String createDate;//注册时间
    private int id;
    private int level;//志愿者等级：1-注册志愿者、2-中级志愿者、3-高级志愿者、4-资深志愿者
    private String logo;
    private int loveQuantity;
    private String name;
    private List<PracticeTeamBean> orgs;//所属团队
    private String phoneNum;
    private String qrcode;
    private int serviceNums;//累计服务次数
    private int serviceTimes;//累计服务时长(单位：秒)
    private String sex;
    private int totalScore;
    /**
     * Both rankings are ints here, whereas PracticeVolunteerDetailBean keeps its ranking as a
     * String, so moving values between the two classes needs a conversion.
     */
    private int orgRanking;
    private int ranking;

    public int getOrgRanking() {
        return orgRanking;
    }
    public void setOrgRanking(int orgRanking) {
        this.orgRanking = orgRanking;
    }
    public int getRanking() {
        return ranking;
    }
    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getAnnualScore() {
        return annualScore;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getLogo() {
        return logo;
    }

    public int getLoveQuantity() {
        return loveQuantity;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this bean.
     */
    public List<PracticeTeamBean> getOrgs() {
        return orgs;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getServiceNums() {
        return serviceNums;
    }

    /**
     * Returns raw seconds. For example, 5400 means 90 minutes; any hours-and-minutes display has
     * to be computed by the caller.
     */
    public int getServiceTimes() {
        return serviceTimes;
    }

    public String getSex() {
        return sex;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setAnnualScore(int annualScore) {
        this.annualScore = annualScore;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accepts any int; values outside the ones listed on the field are stored unchanged.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLoveQuantity(int loveQuantity) {
        this.loveQuantity = loveQuantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgs(List<PracticeTeamBean> orgs) {
        this.orgs = orgs;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setServiceNums(int serviceNums) {
        this.serviceNums = serviceNums;
    }

    public void setServiceTimes(int serviceTimes) {
        this.serviceTimes = serviceTimes;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
