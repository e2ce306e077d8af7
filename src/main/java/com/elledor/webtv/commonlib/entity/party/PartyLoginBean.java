/*
 * Pairs an Authorization string with a PartyUserInfo2, the variant whose zone and dep are int
 * values rather than PartyZoneBean objects; both start as null until set.
 */
package com.elledor.webtv.commonlib.entity.party;

import java.io.Serializable;

public class PartyLoginBean implements Serializable {
    private String Authorization;
    private PartyUserInfo2 userInfo;

    public String getAuthorization() {
        return Authorization;
    }

    public PartyUserInfo2 getUserInfo() {
        return userInfo;
    }

    public void setAuthorization(String authorization) {
        Authorization = authorization;
    }

    public void setUserInfo(PartyUserInfo2 userInfo) {
        this.userInfo = userInfo;
    }
}
