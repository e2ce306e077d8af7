package com.elledor.webtv.commonlib.entity.intergral;

import java.io.Serializable;

/**
 * The rate at which coins are exchanged for money.
 */
public class ExchangerRateBean implements Serializable {
    private int rate;//1元对应的金币数

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
