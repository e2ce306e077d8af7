/*
 * Describes one album image as a serializable bean: ids, dates and two image paths, set and read
 * through plain accessors with no checks.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

public class PracticeAlbumBean implements Serializable {
    private String createDate;
    private int id;
    /**
     * imagePath and thumbPath are separate strings, so setting one does not fill in the other.
     */
    private String imagePath;
    private String modifyDate;
    private int siteId;
    private String thumbPath;

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
