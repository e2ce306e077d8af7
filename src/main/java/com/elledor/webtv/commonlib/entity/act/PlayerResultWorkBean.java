package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;

/**
 * One uploaded work of a sign-up, sent as JSON.
 */
public class PlayerResultWorkBean implements Serializable {
    private String url;
    private String type;//0 图片作品

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
