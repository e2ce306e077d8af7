/*
 * Holds one donation point's id, name, cover image, phone and address with plain accessors and no
 * checks.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * One donation point of the practice module.
 */
public class PracticeDonateBean implements Serializable {
    /**
     * Primitive int, so an absent id reads as 0.
     */
    private int id;
    private String name;
    private String cover;
    /**
     * Stored as a String, so leading zeros and separators are kept as given.
     */
    private String phone;
    private String address;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
