/*
 * Serializable snapshot of a user's points account: two sets of payment account identifiers, coin
 * balance and rate, money balance, sign-in state and today's coins. The accessors only store and
 * return values.
 */
package com.elledor.webtv.commonlib.entity.intergral;

import java.io.Serializable;

public class IntegralUserInfoBean implements Serializable{
    private String alipayAccount;
    private String alipayName;

    /**
     * The numeric and flag fields use wrapper types, so they start as null rather than 0 or false.
     * Unboxing a null, as in int rate = getCoinRate(), throws NullPointerException.
     */
    private Integer coinRate;

    private Integer currCoin;

    /**
     * A Double here, while WallerBean keeps its money balance as a float.
     */
    private Double currMoney;

    private Boolean sign;

    private Integer todayCoin;

    private String wxName;

    private String wxOpenid;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public Integer getCoinRate() {
        return coinRate;
    }

    public Integer getCurrCoin() {
        return currCoin;
    }

    public Double getCurrMoney() {
        return currMoney;
    }

    /**
     * Returns the Boolean wrapper, so a caller testing if (getSign()) fails with
     * NullPointerException when sign was never set.
     */
    public Boolean getSign() {
        return sign;
    }

    public Integer getTodayCoin() {
        return todayCoin;
    }

    public String getWxName() {
        return wxName;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public void setCoinRate(Integer coinRate) {
        this.coinRate = coinRate;
    }

    public void setCurrCoin(Integer currCoin) {
        this.currCoin = currCoin;
    }

    public void setCurrMoney(Double currMoney) {
        this.currMoney = currMoney;
    }

    public void setSign(Boolean sign) {
        this.sign = sign;
    }

    public void setTodayCoin(Integer todayCoin) {
        this.todayCoin = todayCoin;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }
}
