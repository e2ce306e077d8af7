package com.elledor.webtv.commonlib.entity;

import java.io.Serializable;

/**
 * One picture of a nine-grid image layout: its url and, when known, its size in pixels (0 when
 * unknown). The size of the first picture lets a single picture keep its aspect ratio.
 */
public class Image implements Serializable {
    private String url;
    private int width;
    private int height;

    public Image() {
    }

    public Image(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
