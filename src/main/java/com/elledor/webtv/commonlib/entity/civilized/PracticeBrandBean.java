/*
 * Describes one practice brand as a serializable bean with name, info, logo, ids and a delete
 * flag, all through plain accessors.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

public class PracticeBrandBean implements Serializable {
    private String brandName;
    private String createDate;
    private int id;
    private String info;
    /**
     * Unlike ScoopImage, which uses a String flag, this one is a boolean, so an unset value reads
     * false.
     */
    private boolean isdel;
    private String logo;
    private int siteId;

    public String getBrandName() {
        return brandName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getLogo() {
        return logo;
    }

    public int getSiteId() {
        return siteId;
    }

    /**
     * The getter uses the boolean is-prefix, so bean tools see the property as isdel.
     */
    public boolean isIsdel() {
        return isdel;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
