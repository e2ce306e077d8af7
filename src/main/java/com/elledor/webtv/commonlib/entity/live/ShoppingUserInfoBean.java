/*
 * Holds three integer values for a user: two scores and an isVol flag, each read and written
 * through plain accessors. All start at 0 until set, and no range is checked.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.io.Serializable;

public class ShoppingUserInfoBean implements Serializable {

    /**
     * appScore : 1520
     * civilizedScore : 0
     */

    private int appScore;
    private int civilizedScore;
    private int isVol;

    public int getAppScore() {
        return appScore;
    }

    public int getCivilizedScore() {
        return civilizedScore;
    }

    public int getIsVol() {
        return isVol;
    }

    public void setAppScore(int appScore) {
        this.appScore = appScore;
    }

    public void setCivilizedScore(int civilizedScore) {
        this.civilizedScore = civilizedScore;
    }

    public void setIsVol(int isVol) {
        this.isVol = isVol;
    }
}
