/*
 * Holds one type record as mutable fields behind getter and setter pairs that pass values through
 * untouched; like BestoneItemTypeBean, it is not Serializable.
 */
package com.elledor.webtv.commonlib.entity.home;

public class BestoneTypeBean {

    private int id;
    private String siteId;
    /**
     * A plain int that is 0 until set; nothing in this class sorts records by it.
     */
    private int sort;
    private String typeName;
    private String typeImage;
    /**
     * Declared as Object, so the stored value can be of any type and must be checked or cast
     * before use; the accessors use the same spelling as the field.
     */
    private Object phoenList;
    private String createTime;
    private int isDel;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public Object getPhoenList() {
        return phoenList;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getSort() {
        return sort;
    }

    public String getTypeImage() {
        return typeImage;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setPhoenList(Object phoenList) {
        this.phoenList = phoenList;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTypeImage(String typeImage) {
        this.typeImage = typeImage;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
