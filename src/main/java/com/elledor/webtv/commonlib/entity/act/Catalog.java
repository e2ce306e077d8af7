package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;

/**
 * A news column (catalog) as linked from an activity or a party-building page.
 */
public class Catalog implements Serializable {
    private String id;
    private String name;
    private String logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
