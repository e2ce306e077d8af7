/*
 * Describes one entry with id, parent id, leaf flag, logo and app settings as strings, plus an
 * isSelected flag that callers toggle through setSelected. getType() is the only accessor that
 * alters a value on the way out; every other getter returns its field as stored.
 */
package com.elledor.webtv.commonlib.entity.news;

import com.elledor.webtv.basiclib.utils.StringUtils;

import java.io.Serializable;

public class UnionBean implements Serializable {
    public String id;
    public String name;
    public String logo;
    public String type;
    public String parentid;
    /**
     * isleaf is a String, not a boolean, so callers compare its text themselves.
     */
    public String isleaf;
    public String innercode;
    public String appparam;
    public String appstyle;
    public boolean isSelected;//是否选中该联盟

    /**
     * Delegates to Object.equals, so two UnionBean instances with the same id are still unequal;
     * list lookups and removals match only the very same instance.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public String getAppparam() {
        return appparam;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public String getId() {
        return id;
    }

    public String getInnercode() {
        return innercode;
    }

    public String getIsleaf() {
        return isleaf;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getParentid() {
        return parentid;
    }

    /**
     * A type that StringUtils.isEmpty accepts is reported as "0"; the raw field keeps its value, so
     * direct reads of type and getType() can differ.
     */
    public String getType() {
        if (StringUtils.isEmpty(type)) return "0";
        return type;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: the hash is identity-based, so hash-based sets and maps
        // hold each instance separately regardless of its field values.
        return super.hashCode();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAppparam(String appparam) {
        this.appparam = appparam;
    }

    public void setAppstyle(String appstyle) {
        this.appstyle = appstyle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnercode(String innercode) {
        this.innercode = innercode;
    }

    public void setIsleaf(String isleaf) {
        this.isleaf = isleaf;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }
}
