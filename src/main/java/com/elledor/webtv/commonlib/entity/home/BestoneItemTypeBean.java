/*
 * Holds one item record as plain mutable fields, each reached through a getter and setter pair
 * that stores or returns the value unchanged, with no checks or derived values. Unlike CityBean,
 * GatherBean and HomeBean in this package, it does not implement Serializable.
 */
package com.elledor.webtv.commonlib.entity.home;

public class BestoneItemTypeBean {

    private int id;
    private int typeId;
    /**
     * Typed as Object, so any value can be stored here and a reader must check or cast it before
     * use.
     */
    private Object image;
    private String title;
    private String phone;
    private String createTime;
    private String siteId;
    private String allPinYin;
    /**
     * A primitive char, so an unset value reads back as the zero character rather than null.
     */
    private char firstPinYin;
    /**
     * Held as an int, which is 0 until a setter runs.
     */
    private int isDel;

    public String getAllPinYin() {
        return allPinYin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public char getFirstPinYin() {
        return firstPinYin;
    }

    public int getId() {
        return id;
    }

    public Object getImage() {
        return image;
    }

    public int getIsDel() {
        return isDel;
    }

    public String getPhone() {
        return phone;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setAllPinYin(String allPinYin) {
        this.allPinYin = allPinYin;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFirstPinYin(char firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
