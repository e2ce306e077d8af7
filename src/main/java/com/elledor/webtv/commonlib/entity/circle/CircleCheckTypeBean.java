/*
 * Serializable holder of one public int mode, readable and writable directly or through its
 * accessors.
 */
package com.elledor.webtv.commonlib.entity.circle;

import java.io.Serializable;

public class CircleCheckTypeBean implements Serializable {
    public int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
