package com.elledor.webtv.commonlib.entity;

import java.io.Serializable;

/**
 * A Qiniu upload token with the domain that uploaded files are served from.
 */
public class UpTokenBean implements Serializable {
    private String uptoken;//七牛上传凭证
    private String prefix;//上传后文件地址的域名前缀

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
