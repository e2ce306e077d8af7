/*
 * Groups a name, a source string and a list of NewsBean items; name is private and reachable only
 * through its getter and setter, while section and topicNews are also public fields.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;
import java.util.List;

public class SpecialDetailBean implements Serializable {
    private String name;//板块名字
    public String section;//数据来源
    public List<NewsBean> topicNews;//专题新闻

    public String getName() {
        return name;
    }

    public String getSection() {
        return section;
    }

    public List<NewsBean> getTopicNews() {
        return topicNews;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSection(String section) {
        this.section = section;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setTopicNews(List<NewsBean> topicNews) {
        this.topicNews = topicNews;
    }
}
