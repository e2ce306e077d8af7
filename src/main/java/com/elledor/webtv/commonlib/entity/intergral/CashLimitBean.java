/*
 * Wraps one int array; the getter and setter share the same array reference, not a copy.
 */
package com.elledor.webtv.commonlib.entity.intergral;

public class CashLimitBean {
    private int[] cashLimit;

    public int[] getCashLimit() {
        return cashLimit;
    }

    public void setCashLimit(int[] cashLimit) {
        this.cashLimit = cashLimit;
    }
}
