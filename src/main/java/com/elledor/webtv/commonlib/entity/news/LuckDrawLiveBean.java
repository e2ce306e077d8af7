/*
 * Holds one menu and section entry for a lucky-draw live view: a TeleTextBean from the live
 * package plus int ids, a menu type, a sort value and a section name. Public fields and matching
 * accessors carry the values without checks.
 */
package com.elledor.webtv.commonlib.entity.news;

import com.elledor.webtv.commonlib.entity.live.TeleTextBean;

import java.io.Serializable;

public class LuckDrawLiveBean implements Serializable {

    /**
     * getMenuLive returns this same TeleTextBean reference, so changes made through it show here.
     * It is null until set.
     */
    public TeleTextBean menuLive;
    public int menuSectionId;
    public int menuType;
    public int menuidId;
    public int sectionId;
    public String sectionName;
    public int siteId;
    /**
     * sort is an int that reads 0 when unset. Nothing in this class orders entries by it.
     */
    public int sort;

    public TeleTextBean getMenuLive() {
        return this.menuLive;
    }

    public void setMenuLive(TeleTextBean menuLive) {
        this.menuLive = menuLive;
    }

    public int getMenuSectionId() {
        return this.menuSectionId;
    }

    public void setMenuSectionId(int menuSectionId) {
        this.menuSectionId = menuSectionId;
    }

    public int getMenuType() {
        return this.menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getMenuidId() {
        return this.menuidId;
    }

    public void setMenuidId(int menuidId) {
        this.menuidId = menuidId;
    }

    public int getSectionId() {
        return this.sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return this.sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSiteId() {
        return this.siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

}
