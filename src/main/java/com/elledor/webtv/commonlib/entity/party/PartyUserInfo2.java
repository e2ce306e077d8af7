/*
 * Holds one user's profile, like PartyUserInfo but with zone and dep as plain int values and no
 * isWork field; it is the type PartyLoginBean carries as userInfo. Strings hold personal details,
 * ints hold counters, levels and codes, and a boolean holds the volunteer flag. Each field is
 * private and read or written only through its plain getter and setter, which copy nothing and
 * validate nothing.
 */
package com.elledor.webtv.commonlib.entity.party;

import java.io.Serializable;

public class PartyUserInfo2 implements Serializable {
    /**
     * sex, card, phone and address are Strings kept exactly as set; no format is checked.
     */
    private String sex;
    private String address;
    private String card;
    private String phone;
    /**
     * zone and dep are ints here, so an unset value reads as 0, and this class has no conversion
     * to or from PartyZoneBean.
     */
    private int zone;
    private int type;
    private int integral;
    private int passTopNum;
    private int articleCount;
    private String polFace;
    private int studyCount;
    /**
     * id is an int; left unset it is 0, which reads the same as a real id of 0.
     */
    private int id;
    private int recordCount;
    private int bestPassCount;
    /**
     * volunteerFlag defaults to false and is read through isVolunteerFlag().
     */
    private boolean volunteerFlag;
    private String headIcon;
    /**
     * pkWrongCount and pkCorrectCount are separate counters with no stored total, e.g. 5 correct
     * and 2 wrong make 7 only once a caller adds them.
     */
    private int pkWrongCount;
    private int pkTopNum;
    private String name;
    private int dep;
    private int siteId;
    private int pkCorrectCount;
    /**
     * status, type and honorLevel carry no constants or mapping here, so the numbers are stored
     * and returned unchanged.
     */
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

    public int getDep() {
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

    public int getZone() {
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

    public void setDep(int dep) {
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

    /**
     * Overwrites the stored zone int with the given value; since it is a primitive, there is no
     * shared object that could change it later.
     */
    public void setZone(int zone) {
        this.zone = zone;
    }
}
