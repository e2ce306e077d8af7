/*
 * Holds the detailed view of one volunteer: the same profile and total fields as
 * PracticeVolunteerBean, plus a list of activities, a role string and three ranking strings. It is
 * a separate class, not a subclass, so values move between the two only by copying field by field.
 * There is no logic beyond getters and setters, and serializing it also serializes every
 * PracticeAcitivityBean in acts and every PracticeTeamBean in orgs.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeVolunteerDetailBean implements Serializable{

    private int annualScore;
    private String createDate;//注册时间
    private int id;//志愿者id
    private int level;//志愿者等级：1-注册志愿者、2-中级志愿者、3-高级志愿者、4-资深志愿者
    private String logo;//志愿者头像
    private int loveQuantity;//点赞量
    private String name;//志愿者名称
    private String phoneNum;//联系电话
    private String qrcode;//二维码
    private int serviceNums;//累计服务次数
    private int serviceTimes;//累计服务时长(单位：秒)
    private String sex;//性别
    private int totalScore;//志愿总积分
    /**
     * The three rankings are kept as strings, unlike the int ranking in PracticeVolunteerBean.
     * Nothing here parses them, so they hold whatever text was set.
     */
    private String ranking;
    private String rankingByTime;
    private String role;
    private String rankingByActNum;

    /**
     * Declared before its field, which sits just below. It returns the list reference that setActs
     * stored, or null if setActs was never called.
     */
    public List<PracticeAcitivityBean> getActs() {
        return acts;
    }

    private List<PracticeAcitivityBean> acts;//志愿活动
    private List<PracticeTeamBean> orgs;//所属团队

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
     * Same unit as the field note; for example, 7200 here is two hours, and any conversion is left
     * to the caller.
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

    public void setActs(List<PracticeAcitivityBean> acts) {
        this.acts = acts;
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
     * Any int is stored; levels outside those named on the field are not rejected.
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

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getRankingByTime() {
        return rankingByTime;
    }

    public void setRankingByTime(String rankingByTime) {
        this.rankingByTime = rankingByTime;
    }

    /**
     * role is a free-form string with no check on its value; its setter sits at the end of the
     * class.
     */
    public String getRole() {
        return role;
    }

    public String getRankingByActNum() {
        return rankingByActNum;
    }

    public void setRankingByActNum(String rankingByActNum) {
        this.rankingByActNum = rankingByActNum;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
