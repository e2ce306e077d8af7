/*
 * Describes one section of a secondary home page: the section's catalog name and ids, its sort
 * order, two layout codes, the NewsBean items shown in it and a Catalog with the section's
 * details. All fields are private and reached only through getters and setters that store and
 * return values unchanged.
 */
package com.elledor.webtv.commonlib.entity.news;

import com.elledor.webtv.commonlib.entity.act.Catalog;

import java.io.Serializable;
import java.util.List;

/**
 * 二级首页实体类
 */
public class PartyBuildConfigBean implements Serializable {
    private int id;//主键
    private String catalogName;//栏目名称
    private int siteId;//站点id
    private int catalogId;//频道id
    private String createTime;//创建时间
    /**
     * homeStyle and childStyle are stored as given; nothing here checks that they hold one of the
     * listed codes.
     */
    private int homeStyle;// 0scrollview多条目页面    1新闻
    /**
     * sort is only stored; this class does not order anything by it.
     */
    private int sort;//排序
    private int childStyle;//子频道风格  0只显示标题列表(非多条目页面可用)   1显示标题和加载更多按钮(仅默认适用)
    /**
     * newsList stays null until setNewsList is called, and getNewsList returns that same list
     * reference.
     */
    private List<NewsBean> newsList;//新闻列表数据
    private Catalog info;//栏目信息

    public int getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public int getChildStyle() {
        return childStyle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getHomeStyle() {
        return homeStyle;
    }

    public int getId() {
        return id;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getSort() {
        return sort;
    }

    public Catalog getInfo() {
        return info;
    }

    public List<NewsBean> getNewsList() {
        return newsList;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setChildStyle(int childStyle) {
        this.childStyle = childStyle;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHomeStyle(int homeStyle) {
        this.homeStyle = homeStyle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(Catalog info) {
        this.info = info;
    }

    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
