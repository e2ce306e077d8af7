/*
 * Carries a lucky draw's page title and address as two strings, with no checks or processing.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

/**
 * The page address of a lucky draw.
 */
public class LuckDrawUrlBean implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
