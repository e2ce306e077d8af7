/*
 * Represents one wallet message as a serializable holder. The type field separates coin exchanges
 * from withdrawals, and the other fields carry the coins, money, rate, dates and payout platform.
 * Which of these fields are meaningful depends on type. All values are stored as given, and none
 * is derived from another.
 */
package com.elledor.webtv.commonlib.entity.intergral;

import java.io.Serializable;

/**
 * One message of the wallet: the result of a coin exchange or of a withdrawal.
 */
public class MessageBean implements Serializable {
    /**
     * Only 1 marks an exchange, so the default 0 and any other value fall into the withdrawal
     * case.
     */
    private int type;//1 金币兑换零钱, 其它为提现
    private int flag;//0 未读
    private int coin;
    /**
     * Held as a double of yuan, so amounts such as 0.1 are not exact; round to two decimals before
     * display.
     */
    private double money;//元
    private int rate;
    private String date;//兑换申请时间, 也用于分页
    private String cashDate;//提现申请时间
    /**
     * The default 0 matches neither listed platform, so a message never given a platform names no
     * payout channel.
     */
    private int platform;//1 支付宝 2 微信

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCashDate() {
        return cashDate;
    }

    public void setCashDate(String cashDate) {
        this.cashDate = cashDate;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
