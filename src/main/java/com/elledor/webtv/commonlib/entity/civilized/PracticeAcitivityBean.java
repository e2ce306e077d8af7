/*
 * Describes one practice activity as a serializable bean: details, counts, dates, sign-in rules,
 * and nested tags, publisher, the current volunteer's sign-in record and a volunteer list. All
 * fields are private, so access goes only through the getters and setters, which copy values in
 * and out without checks or conversion. The two inner classes are non-static, so tag and sign-in
 * objects need an enclosing activity to be created. toString prints only the scalar fields up to
 * score.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the no-arg default leaves ints at 0, strings, lists and objects
 * null, and isSelected false.
 */
public class PracticeAcitivityBean implements Serializable {
    private int id;
    private String name;
    private String address;
    private String content;
    private String status;
    /**
     * Plain int, so an activity with no likes and one never filled in both read 0.
     */
    private int fabulous;  // 点赞数
    private String logo;   // logo
    private int volunteerNum;
    /**
     * 关注数（时间银行中代表志愿者参加此活动需要时间银行的时长）
     */
    private int quantityDemanded;
    private String registrationDeadline;
    private String startTime;
    private String endTime;
    private int loveQuantity;
    private int siteId;
    private int hitCount;
    private String registrationStart;
    private int institutionId;
    private String createDate;
    private String modifyDate;
    /**
     * Separate from the isSign inside PracticeSignInfo; the two are stored independently and
     * nothing here keeps them in step.
     */
    private int isSign;
    private int isLike;            // 是否点赞
    private int commentCount;      // 评论数
    private int score;
    /**
     * Holds the inner tag type, so each tag element carries a reference to an activity instance.
     */
    private List<PracticeActTag> types;
    private PracticeVolunteerBean vol;    // 发布者志愿者对象
    private PracticeSignInfo volSignInfo;  // 当前志愿者签到信息
    private List<PracticeVolunteerBean> volunteers; // 志愿者数组，用于列表头像显示
    /**
     * A long count, while serviceTime is kept as a String, so the two are not directly comparable
     * without parsing.
     */
    private long totalVolTime; // 活动可获得的总时长
    private String serviceTime; // 服务时长
    private String source;
    private int actSignType;   // 签到类型 0 主页跳转 1 节点跳转
    /**
     * 签到类型 0 不签到 1 签到 2 签到与签退
     */
    private int signinType;
    private int isCheck;
    /**
     * Coordinates are kept as text, so any distance check against them has to parse them first,
     * for example with Double.parseDouble, while the radii are already int.
     */
    private String signInLongitude;
    private String signInLatitude;
    private int signInRadius;
    private String signOutLongitude;
    private String signOutLatitude;
    private int signOutRadius;
    /**
     * A default of false; this flag is not part of toString, and its accessors are isSelected and
     * setSelected, which bean tools read as a property named selected.
     */
    private boolean isSelected = false;

    public int getActSignType() {
        return actSignType;
    }

    public String getAddress() {
        return address;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFabulous() {
        return fabulous;
    }

    public int getHitCount() {
        return hitCount;
    }

    public int getId() {
        return id;
    }

    public int getInstitutionId() {
        return institutionId;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsSign() {
        return isSign;
    }

    public String getLogo() {
        return logo;
    }

    public int getLoveQuantity() {
        return loveQuantity;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getName() {
        return name;
    }

    public int getQuantityDemanded() {
        return quantityDemanded;
    }

    public String getRegistrationDeadline() {
        return registrationDeadline;
    }

    public String getRegistrationStart() {
        return registrationStart;
    }

    public int getScore() {
        return score;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getSignInLatitude() {
        return signInLatitude;
    }

    public String getSignInLongitude() {
        return signInLongitude;
    }

    public int getSignInRadius() {
        return signInRadius;
    }

    public String getSignOutLatitude() {
        return signOutLatitude;
    }

    public String getSignOutLongitude() {
        return signOutLongitude;
    }

    public int getSignOutRadius() {
        return signOutRadius;
    }

    public int getSigninType() {
        return signinType;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSource() {
        return source;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public long getTotalVolTime() {
        return totalVolTime;
    }

    public List<PracticeActTag> getTypes() {
        return types;
    }

    public PracticeVolunteerBean getVol() {
        return vol;
    }

    public PracticeSignInfo getVolSignInfo() {
        return volSignInfo;
    }

    public int getVolunteerNum() {
        return volunteerNum;
    }

    /**
     * Returns the stored list itself, so changes through it change this activity.
     */
    public List<PracticeVolunteerBean> getVolunteers() {
        return volunteers;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setActSignType(int actSignType) {
        this.actSignType = actSignType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstitutionId(int institutionId) {
        this.institutionId = institutionId;
    }

    /**
     * The parameter is named check, so the field is assigned without this; setIsLike and setIsSign
     * follow the same pattern.
     */
    public void setIsCheck(int check) {
        isCheck = check;
    }

    public void setIsLike(int like) {
        isLike = like;
    }

    public void setIsSign(int sign) {
        isSign = sign;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLoveQuantity(int loveQuantity) {
        this.loveQuantity = loveQuantity;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantityDemanded(int quantityDemanded) {
        this.quantityDemanded = quantityDemanded;
    }

    public void setRegistrationDeadline(String registrationDeadline) {
        this.registrationDeadline = registrationDeadline;
    }

    public void setRegistrationStart(String registrationStart) {
        this.registrationStart = registrationStart;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setSignInLatitude(String signInLatitude) {
        this.signInLatitude = signInLatitude;
    }

    public void setSignInLongitude(String signInLongitude) {
        this.signInLongitude = signInLongitude;
    }

    public void setSignInRadius(int signInRadius) {
        this.signInRadius = signInRadius;
    }

    public void setSignOutLatitude(String signOutLatitude) {
        this.signOutLatitude = signOutLatitude;
    }

    public void setSignOutLongitude(String signOutLongitude) {
        this.signOutLongitude = signOutLongitude;
    }

    public void setSignOutRadius(int signOutRadius) {
        this.signOutRadius = signOutRadius;
    }

    public void setSigninType(int signinType) {
        this.signinType = signinType;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalVolTime(long totalVolTime) {
        this.totalVolTime = totalVolTime;
    }

    public void setTypes(List<PracticeActTag> types) {
        this.types = types;
    }

    public void setVol(PracticeVolunteerBean vol) {
        this.vol = vol;
    }

    public void setVolSignInfo(PracticeSignInfo volSignInfo) {
        this.volSignInfo = volSignInfo;
    }

    public void setVolunteerNum(int volunteerNum) {
        this.volunteerNum = volunteerNum;
    }

    /**
     * Stores the given list reference without copying; null is accepted.
     */
    public void setVolunteers(List<PracticeVolunteerBean> volunteers) {
        this.volunteers = volunteers;
    }

    @Override
    public String toString() {
        return "PracticeAcitivityBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", content='" + content + '\'' +
                ", status='" + status + '\'' +
                ", fabulous=" + fabulous +
                ", logo='" + logo + '\'' +
                ", volunteerNum=" + volunteerNum +
                ", quantityDemanded=" + quantityDemanded +
                ", registrationDeadline='" + registrationDeadline + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", loveQuantity=" + loveQuantity +
                ", siteId=" + siteId +
                ", hitCount=" + hitCount +
                ", registrationStart='" + registrationStart + '\'' +
                ", institutionId=" + institutionId +
                ", createDate='" + createDate + '\'' +
                ", modifyDate='" + modifyDate + '\'' +
                ", isSign=" + isSign +
                ", isLike=" + isLike +
                ", commentCount=" + commentCount +
                ", score=" + score +
                '}';
    }

    /**
     * A non-static inner class, so each tag can only be made through an activity, as activity.new
     * PracticeActTag(); it declares no toString, so it prints with Object's default.
     */
    public class PracticeActTag implements Serializable {
        private String createTime;
        private String creator;
        private int id;
        private String name;
        private int siteId;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreator() {
            return creator;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }
    }

    /**
     * Non-static inner class holding one volunteer's sign-in and sign-out record for an activity;
     * like the tag class it has no toString.
     */
    public class PracticeSignInfo implements Serializable {
        private int activityId;
        private int id;
        private int isSign;
        private String signInAddr;
        private String signOutAddr;
        /**
         * Sign-in and sign-out times are both kept as strings, so ordering them needs parsing into
         * a date type first.
         */
        private String signOutTime;
        private String signTime;
        private int volunteerId;

        public int getActivityId() {
            return activityId;
        }

        public int getId() {
            return id;
        }

        public int getIsSign() {
            return isSign;
        }

        public String getSignInAddr() {
            return signInAddr;
        }

        public String getSignOutAddr() {
            return signOutAddr;
        }

        public String getSignOutTime() {
            return signOutTime;
        }

        public String getSignTime() {
            return signTime;
        }

        public int getVolunteerId() {
            return volunteerId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public void setSignInAddr(String signInAddr) {
            this.signInAddr = signInAddr;
        }

        public void setSignOutAddr(String signOutAddr) {
            this.signOutAddr = signOutAddr;
        }

        public void setSignOutTime(String signOutTime) {
            this.signOutTime = signOutTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public void setVolunteerId(int volunteerId) {
            this.volunteerId = volunteerId;
        }
    }
}
