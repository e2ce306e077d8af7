/*
 * Serializable holder for one transfer record's order number, amount, platform code and fee, with
 * plain getters and setters that store and return values unchanged.
 */
package com.elledor.webtv.commonlib.entity.intergral;

import java.io.Serializable;

public class AccountBean implements Serializable{
    private String orderNumber;//	订单号
    /**
     * money and poundage are doubles, so amounts carry binary floating-point rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double money;//	转账金额
    private int platform;//	平台类型
    private double poundage;//	手续费

    public double getMoney() {
        return money;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getPlatform() {
        return platform;
    }

    public double getPoundage() {
        return poundage;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPoundage(double poundage) {
        this.poundage = poundage;
    }
}
