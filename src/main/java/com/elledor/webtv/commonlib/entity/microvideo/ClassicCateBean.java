package com.elledor.webtv.commonlib.entity.microvideo;

import java.io.Serializable;

/**
 * One entry (banner, category or catalog tab) of the classic programs home page; type says what it opens.
 */
public class ClassicCateBean implements Serializable {
    private int id;
    private String name;
    private String cover;
    private String type;//PROGRAM, READING, CMS_CATALOG, URL ...
    private String typeDes;//跳转参数: 栏目id, 活动id或链接
    private int contentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }
}
