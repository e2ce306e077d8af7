/*
 * Three int counters with plain accessors; unlike its neighbours it does not implement
 * Serializable. Getter and setter names keep the field's lowercase u, as in getuTips.
 */
package com.elledor.webtv.commonlib.entity.user;

public class MessageUnreadBean {

    private int uInteractive;
    private int uTips;
    private int uSystem;

    public int getuInteractive() {
        return uInteractive;
    }

    public void setuInteractive(int uInteractive) {
        this.uInteractive = uInteractive;
    }

    public int getuTips() {
        return uTips;
    }

    public void setuTips(int uTips) {
        this.uTips = uTips;
    }

    public int getuSystem() {
        return uSystem;
    }

    public void setuSystem(int uSystem) {
        this.uSystem = uSystem;
    }
}
