/*
 * Holds one page section's ids, name, cover image and source type as a plain bean with public
 * fields and matching getters and setters.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

public class SectionBean implements Serializable {
    /**
     * The ids and menuType are primitives, so a field never set reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    public int menuSectionId;//页面板块的ID
    public String sectionName;//板块名称
    public String sectionCover;//默认背景图
    public int menuType;//数据来源类型
    /**
     * Unlike the int ids beside it, sectionId is a long, so a value above Integer.MAX_VALUE
     * (2147483647) fits here but would not fit in menuSectionId or menuidId.
     */
    public long sectionId;//板块下的分类ID
    public int menuidId;//菜单栏目的ID

    public int getMenuSectionId() {
        return menuSectionId;
    }

    public int getMenuType() {
        return menuType;
    }

    public int getMenuidId() {
        return menuidId;
    }

    public String getSectionCover() {
        return sectionCover;
    }

    public long getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setMenuSectionId(int menuSectionId) {
        this.menuSectionId = menuSectionId;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void setMenuidId(int menuidId) {
        this.menuidId = menuidId;
    }

    public void setSectionCover(String sectionCover) {
        this.sectionCover = sectionCover;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
