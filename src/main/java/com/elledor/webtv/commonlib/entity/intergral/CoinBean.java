package com.elledor.webtv.commonlib.entity.intergral;

import java.io.Serializable;

/**
 * Coins rewarded for a task (comment, share, watching a live, posting).
 */
public class CoinBean implements Serializable {
    private int coin;//本次获得的金币数

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
