/*
 * Holds one news detail record in private fields, each with a getter and setter and no other
 * logic. Java's default no-argument constructor creates it with every String null and every int 0.
 * Some names use snake_case, such as column_name and created_at, while newsType uses camelCase.
 * Each accessor name follows its field exactly.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

public class JLNewDetailBean implements Serializable {

    private String brief;
    /**
     * clicks, comments and praise are int counts, while shares is a String. So shares reads null,
     * not 0, when unset, and must be parsed before any arithmetic.
     */
    private int clicks;
    private String column_name;
    /**
     * Here comments is a count, not a list of comment objects.
     */
    private int comments;
    private String content;
    private String content_url;
    /**
     * created_at and updated_at are plain text. Nothing here parses or compares them.
     */
    private String created_at;
    private int id;
    private String index_pic;
    private String keywords;
    private String newsType;
    /**
     * outlink, url and content_url are separate Strings, and no method chooses between them.
     */
    private String outlink;
    private int praise;
    private String shares;
    private String title;
    private String updated_at;
    private String url;

    public String getBrief() {
        return this.brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getClicks() {
        return this.clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public String getColumn_name() {
        return this.column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public int getComments() {
        return this.comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_url() {
        return this.content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIndex_pic() {
        return this.index_pic;
    }

    public void setIndex_pic(String index_pic) {
        this.index_pic = index_pic;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getNewsType() {
        return this.newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getOutlink() {
        return this.outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public int getPraise() {
        return this.praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getShares() {
        return this.shares;
    }

    public void setShares(String shares) {
        this.shares = shares;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
