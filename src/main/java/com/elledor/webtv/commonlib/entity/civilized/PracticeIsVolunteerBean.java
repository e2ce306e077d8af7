/*
 * Carries a status text and a volId as plain Serializable data; volId reads as 0 and status as
 * null until they are set.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

public class PracticeIsVolunteerBean implements Serializable {

    private String status;
    private int volId;
    public String getStatus() {
        return status;
    }

    public int getVolId() {
        return volId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVolId(int volId) {
        this.volId = volId;
    }
}
