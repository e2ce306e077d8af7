package com.elledor.webtv.commonlib.entity.intergral;

import java.io.Serializable;

/**
 * One entry of the pocket money record: coins exchanged and the money they gave.
 */
public class MoneyBean implements Serializable {
    private int coin;
    private double money;//元, 负数为支出
    private String date;//也用于分页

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
