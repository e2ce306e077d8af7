/*
 * Serializable pair of ints, coin and days, with plain accessors; both read 0 until set.
 */
package com.elledor.webtv.commonlib.entity.intergral;

import java.io.Serializable;

public class SignBean implements Serializable{
    private int coin;
    private int days;

    public int getCoin() {
        return coin;
    }

    public int getDays() {
        return days;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
