/*
 * Bundles two result lists, ShortVideoThemeBean entries in tags and ShortVideoBean entries in
 * works, each null until set and stored by reference with no filtering or copying.
 */
package com.elledor.webtv.commonlib.entity.microvideo;

import java.io.Serializable;
import java.util.List;

public class ShortVideoSearchBean implements Serializable {
    private List<ShortVideoThemeBean> tags;
    private List<ShortVideoBean> works;

    public List<ShortVideoThemeBean> getTags() {
        return tags;
    }

    public List<ShortVideoBean> getWorks() {
        return works;
    }

    public void setTags(List<ShortVideoThemeBean> tags) {
        this.tags = tags;
    }

    public void setWorks(List<ShortVideoBean> works) {
        this.works = works;
    }
}
