/*
 * Holds one program record as a Serializable bean: scalar details, an optional single
 * ClassicProgramNoticeBean in newNotice and a list of them in notices, with a getter and setter
 * for each field. The class keeps no relation between newNotice and notices, does no parsing of
 * the String time fields and applies no checks, so values come back exactly as set.
 */
package com.elledor.webtv.commonlib.entity.microvideo;

import java.io.Serializable;
import java.util.List;

public class ClassicProgramBean implements Serializable {

    /**
     * Every int field starts at 0 when never set, which reads the same as an explicit 0.
     */
    private int categoryId;
    private String cover;
    /**
     * createTime, startTime and endTime are kept as raw Strings; any ordering or date comparison
     * must parse them elsewhere.
     */
    private String createTime;
    private String desc;
    private String endTime;
    private int hits;
    private int id;
    /**
     * isDel, isDesc, isNotice and isQuestions are ints rather than booleans, so any number, not
     * only 0 or 1, can be stored and returned.
     */
    private int isDel;
    private int isDesc;
    private int isNotice;
    private int isQuestions;
    private int love;
    private String name;
    /**
     * May be null even when notices has entries, and the reverse; the class never fills one from
     * the other.
     */
    private ClassicProgramNoticeBean newNotice;
    /**
     * Null until set; setNotices keeps the caller's list itself, so later edits to that list are
     * visible through getNotices.
     */
    private List<ClassicProgramNoticeBean> notices;
    private String startTime;
    /**
     * status is a free String; no set of allowed values is enforced here.
     */
    private String status;
    private String teacherAvatar;
    private String teacherDesc;
    private String teacherName;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getHits() {
        return hits;
    }

    public int getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public int getIsDesc() {
        return isDesc;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public int getIsQuestions() {
        return isQuestions;
    }

    public int getLove() {
        return love;
    }

    public String getName() {
        return name;
    }

    public ClassicProgramNoticeBean getNewNotice() {
        return newNotice;
    }

    public List<ClassicProgramNoticeBean> getNotices() {
        return notices;
    }



    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public String getTeacherDesc() {
        return teacherDesc;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setIsDesc(int isDesc) {
        this.isDesc = isDesc;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    public void setIsQuestions(int isQuestions) {
        this.isQuestions = isQuestions;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewNotice(ClassicProgramNoticeBean newNotice) {
        this.newNotice = newNotice;
    }

    public void setNotices(List<ClassicProgramNoticeBean> notices) {
        this.notices = notices;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
