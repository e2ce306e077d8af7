/*
 * Serializable pair of an int actId and a logo string, with public fields plus plain getters and
 * setters.
 */
package com.elledor.webtv.commonlib.entity.user;

import java.io.Serializable;

public class LuckDrawAdvBean implements Serializable {

    public int actId;
    public String logo;

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
