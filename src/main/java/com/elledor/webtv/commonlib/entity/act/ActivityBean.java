/*
 * Describes one activity as flat, serializable fields: text such as name, digest, poster, address
 * and HTML bodies, the activity and sign-up time windows as strings, a page-view count and a set
 * of Integer switches. Nothing is computed or checked here; each getter returns the field as set,
 * so null stays null.
 */
package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;

/**
 * One activity as the server describes it. Number fields are boxed: the details presenter turns
 * absent (null) Integer and Long fields into 0 after loading, the list reads them as they come.
 */
public class ActivityBean implements Serializable {
    /**
     * Boxed id, null until set, so code that builds requests from it has to handle that case.
     */
    private Integer id;
    private String actName;
    private String digest;
    private String posterUrl;
    /**
     * Holds markup as a raw String; this class neither escapes nor strips it.
     */
    private String detail;//活动介绍(html)
    private String result;//结果公布(html)
    private String address;
    /**
     * All six time fields are strings, not dates, so comparing them needs parsing by the caller;
     * lexical order matches time order only when every value shares one fixed-width format.
     */
    private String createTime;
    private String startTime;
    private String endTime;
    private String applyStartTime;
    private String applyEndTime;
    /**
     * Long rather than Integer, the only wide counter here, so it can hold counts beyond
     * Integer.MAX_VALUE (2147483647).
     */
    private Long pageViews;//浏览量
    /**
     * A reader checking the limit must treat 0 before comparing: peopleNumber 0 with 500 sign-ups
     * is not full, while peopleNumber 500 with 500 sign-ups is.
     */
    private Integer peopleNumber;//报名限额, 0为不限
    /**
     * These six switches are boxed; unboxing a null one throws NullPointerException, so test for
     * null or compare with a constant through equals.
     */
    private Integer isVote;
    private Integer isAlbum;
    private Integer isComment;
    private Integer isApply;
    private Integer isExcess;
    private Integer showResult;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public Long getPageViews() {
        return pageViews;
    }

    public void setPageViews(Long pageViews) {
        this.pageViews = pageViews;
    }

    public Integer getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(Integer peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public Integer getIsVote() {
        return isVote;
    }

    public void setIsVote(Integer isVote) {
        this.isVote = isVote;
    }

    public Integer getIsAlbum() {
        return isAlbum;
    }

    public void setIsAlbum(Integer isAlbum) {
        this.isAlbum = isAlbum;
    }

    public Integer getIsComment() {
        return isComment;
    }

    public void setIsComment(Integer isComment) {
        this.isComment = isComment;
    }

    public Integer getIsApply() {
        return isApply;
    }

    public void setIsApply(Integer isApply) {
        this.isApply = isApply;
    }

    public Integer getIsExcess() {
        return isExcess;
    }

    public void setIsExcess(Integer isExcess) {
        this.isExcess = isExcess;
    }

    public Integer getShowResult() {
        return showResult;
    }

    public void setShowResult(Integer showResult) {
        this.showResult = showResult;
    }
}
