/*
 * Holds one menu entry of the practice home page together with its attached Additional entries, as
 * plain Serializable data with a getter and setter for each field and no logic of its own. The
 * outer fields describe the entry itself, and the additional list carries child records, each with
 * its own id, sort, title and url. Nothing here orders either level by sort or drops records whose
 * isdel flag is true.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeHomeMenuBean implements Serializable {

    private String createTime;
    /**
     * Only stored and returned; no method here skips or hides an entry when this is true.
     */
    private boolean isdel;
    private int id;
    private int typeId;
    private String menuImg;
    private String menuName;
    private String menuLayout;
    private String url;
    private String catalogId;
    private int siteId;
    private int menuStyle;
    private int sort;
    /**
     * Starts as null, not as an empty list, until setAdditional is called; the setter keeps the
     * caller's list reference, so later changes made through that list show up here.
     */
    private List<Additional> additional;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Named isIsdel so that, under JavaBeans boolean naming, the property it exposes is isdel,
     * matching the setter setIsdel.
     */
    public boolean isIsdel() {
        return isdel;
    }

    public int getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getMenuImg() {
        return menuImg;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuLayout() {
        return menuLayout;
    }

    public String getUrl() {
        return url;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getMenuStyle() {
        return menuStyle;
    }

    public int getSort() {
        return sort;
    }

    public  List<Additional> getAdditional() {
        return additional;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setMenuImg(String menuImg) {
        this.menuImg = menuImg;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuLayout(String menuLayout) {
        this.menuLayout = menuLayout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setMenuStyle(int menuStyle) {
        this.menuStyle = menuStyle;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public  void setAdditional(List<Additional> additional) {
        this.additional = additional;
    }

    /**
     * Declared as a non-static inner class, so each Additional holds a hidden reference to an
     * enclosing PracticeHomeMenuBean and can only be created from one, for example outerBean.new
     * Additional(). Under Java serialization, writing an Additional also writes that enclosing
     * bean.
     */
    public class Additional implements Serializable{

        private int id;
        private int configId;
        private String styleName;
        private int sort;
        private String title;
        private String createTime;
        /**
         * Independent of the outer bean's isdel field; setting one never changes the other.
         */
        private boolean isdel;
        private String url;

        public int getId() {
            return id;
        }

        public int getConfigId() {
            return configId;
        }

        public String getStyleName() {
            return styleName;
        }

        public int getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isIsdel() {
            return isdel;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setConfigId(int configId) {
            this.configId = configId;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsdel(boolean isdel) {
            this.isdel = isdel;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
