package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * One tab (column) of a practice team or street page; type says what the tab shows.
 */
public class PracticeCatalogBean implements Serializable {
    private String catalogId;
    private String catalogName;
    private int type;//1 资讯 3 动态 4 实践活动

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
