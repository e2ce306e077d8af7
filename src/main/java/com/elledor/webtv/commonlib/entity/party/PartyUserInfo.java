/*
 * Holds one user's profile: personal details as strings, many counters as ints, a volunteer flag,
 * and zone and dep as PartyZoneBean objects. It mirrors PartyUserInfo2 field for field, except
 * that zone and dep there are int values and only this class has isWork. Every field is private
 * and reached only through its plain getter and setter, which do no validation or conversion.
 */
package com.elledor.webtv.commonlib.entity.party;

import java.io.Serializable;

public class PartyUserInfo implements Serializable {
    /**
     * sex is a String, not an enum or int, so its value is stored exactly as given.
     */
    private String sex;
    private String address;
    private String card;
    private String phone;
    /**
     * zone and dep are object references, null until set; the setters keep the passed
     * PartyZoneBean itself, so later changes to it show through getZone() and getDep().
     */
    private PartyZoneBean zone;
    /**
     * type, status, isWork and honorLevel are ints, and this class defines no constants or mapping
     * for their values.
     */
    private int type;
    /**
     * All int counters default to 0, so a counter never set reads the same as a real zero.
     */
    private int integral;
    private int passTopNum;
    private int articleCount;
    private String polFace;
    private int studyCount;
    private int id;
    private int recordCount;
    private int bestPassCount;
    /**
     * volunteerFlag follows the boolean getter form isVolunteerFlag() and defaults to false.
     */
    private boolean volunteerFlag;
    private String headIcon;
    /**
     * pkWrongCount and pkCorrectCount are kept separately and no total is stored, so a total has
     * to be computed, e.g. 3 correct and 1 wrong give 4.
     */
    private int pkWrongCount;
    private int pkTopNum;
    private String name;
    /**
     * isWork is an int, not a boolean, despite its is-prefix; its getter is getIsWork(), and the
     * value passes through unchanged.
     */
    private int isWork;
    private PartyZoneBean dep;
    private int siteId;
    private int pkCorrectCount;
    private int status;
    private int honorLevel;
    private int topicCount;

    public String getAddress() {
        return address;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getBestPassCount() {
        return bestPassCount;
    }

    public String getCard() {
        return card;
    }

    public PartyZoneBean getDep() {
        return dep;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public int getHonorLevel() {
        return honorLevel;
    }

    public int getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIsWork() {
        return isWork;
    }

    public String getName() {
        return name;
    }

    public int getPassTopNum() {
        return passTopNum;
    }

    public String getPhone() {
        return phone;
    }

    public int getPkCorrectCount() {
        return pkCorrectCount;
    }

    public int getPkTopNum() {
        return pkTopNum;
    }

    public int getPkWrongCount() {
        return pkWrongCount;
    }

    public String getPolFace() {
        return polFace;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public String getSex() {
        return sex;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getStatus() {
        return status;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public int getType() {
        return type;
    }

    public PartyZoneBean getZone() {
        return zone;
    }

    public boolean isVolunteerFlag() {
        return volunteerFlag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setBestPassCount(int bestPassCount) {
        this.bestPassCount = bestPassCount;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setDep(PartyZoneBean dep) {
        this.dep = dep;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setHonorLevel(int honorLevel) {
        this.honorLevel = honorLevel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIsWork(int isWork) {
        this.isWork = isWork;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassTopNum(int passTopNum) {
        this.passTopNum = passTopNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPkCorrectCount(int pkCorrectCount) {
        this.pkCorrectCount = pkCorrectCount;
    }

    public void setPkTopNum(int pkTopNum) {
        this.pkTopNum = pkTopNum;
    }

    public void setPkWrongCount(int pkWrongCount) {
        this.pkWrongCount = pkWrongCount;
    }

    public void setPolFace(String polFace) {
        this.polFace = polFace;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVolunteerFlag(boolean volunteerFlag) {
        this.volunteerFlag = volunteerFlag;
    }

    public void setZone(PartyZoneBean zone) {
        this.zone = zone;
    }
}
