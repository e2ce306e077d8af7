/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib, served from JitPack and not on
 * any reachable registry): one picked file. a() is its path.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    public String a() {
        return path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
