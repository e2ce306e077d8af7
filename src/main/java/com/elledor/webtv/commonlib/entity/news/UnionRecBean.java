/*
 * Pairs a catalog id and name with a list of NewsBean items; the list is private and reachable
 * only through getNews and setNews, while the two catalog fields are also public.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;
import java.util.List;

public class UnionRecBean implements Serializable {
    public String CatalogId;//分类ID
    public String CatalogName;//分类名称
    private List<NewsBean> news;//新闻列表

    public String getCatalogId() {
        return CatalogId;
    }

    public String getCatalogName() {
        return CatalogName;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setCatalogId(String catalogId) {
        CatalogId = catalogId;
    }

    public void setCatalogName(String catalogName) {
        CatalogName = catalogName;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }
}
