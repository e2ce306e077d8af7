/*
 * Carries a mute flag, a block flag and a mute date string as a serializable result with plain
 * accessors.
 */
package com.elledor.webtv.commonlib.entity.circle;

import java.io.Serializable;

public class ShieldResultBean implements Serializable {
    public boolean gag;
    public boolean defriend;

    /**
     * Stored as text, so it must be parsed before any date comparison.
     */
    public String gagDate;

    public String getGagDate() {
        return gagDate;
    }

    public boolean isDefriend() {
        return defriend;
    }

    public boolean isGag() {
        return gag;
    }

    public void setDefriend(boolean defriend) {
        this.defriend = defriend;
    }

    public void setGag(boolean gag) {
        this.gag = gag;
    }

    public void setGagDate(String gagDate) {
        this.gagDate = gagDate;
    }
}
