/*
 * Pairs a city tab's numeric id with its display name for the multi-city news page. Both values
 * are stored and returned as set.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

/**
 * One city tab of the multi-city news page.
 */
public class JLCityBean implements Serializable {
    private int id;
    private String city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
