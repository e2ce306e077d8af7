/*
 * Holds the data for the practice channel home page: a cover, a catalog id, four counters, a
 * serTime text and lists of news, recommended activities and teams. The one piece of logic is
 * getSerTime, which substitutes a fallback text when the stored value is empty. Every other
 * accessor returns or stores its field as is.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.io.Serializable;
import java.util.List;

/**
 * 实践频道首页数据Bean
 * **/
public class PracticeNewHomeBean implements Serializable {

    private String cover;
    private String catalogId;
    /**
     * The four counters read as 0 until their setters run, and nothing here derives them from the
     * sizes of the lists below.
     */
    private int volCount;
    private int actCount;
    private int insCount;
    private int orgCount;

    private String serTime;

    /**
     * Never returns null or a value that StringUtils.isEmpty flags; it returns the text "0"
     * instead. The stored field itself is left unchanged.
     */
    public String getSerTime() {
        // For example, if serTime is left null the getter returns "0", while if serTime is set to
        // "12" it returns "12" unchanged.
        if(StringUtils.isEmpty(serTime))
            return "0";
        return serTime;
    }

    public void setSerTime(String serTime) {
        this.serTime = serTime;
    }

    /**
     * These lists start as null, and the setters keep the caller's list references.
     */
    private List<NewsBean> news;
    private List<PracticeAcitivityBean> recAct;
    private List<PracticeTeamBean> org;

    public String getCover() {
        return cover;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public int getVolCount() {
        return volCount;
    }

    public int getActCount() {
        return actCount;
    }

    public int getInsCount() {
        return insCount;
    }

    public int getOrgCount() {
        return orgCount;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public List<PracticeAcitivityBean> getRecAct() {
        return recAct;
    }

    public List<PracticeTeamBean> getOrg() {
        return org;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setVolCount(int volCount) {
        this.volCount = volCount;
    }

    public void setActCount(int actCount) {
        this.actCount = actCount;
    }

    public void setInsCount(int insCount) {
        this.insCount = insCount;
    }

    public void setOrgCount(int orgCount) {
        this.orgCount = orgCount;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public void setRecAct(List<PracticeAcitivityBean> recAct) {
        this.recAct = recAct;
    }

    public void setOrg(List<PracticeTeamBean> org) {
        this.org = org;
    }

}
