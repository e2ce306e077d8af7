/*
 * Holds the server's version-check answer: an outer object wrapping one DataBean with the version
 * number, version name, download url, force-upgrade flag and prompt texts. Both classes are
 * Serializable holders with getters and setters only; no comparison or download logic lives here.
 */
package com.elledor.webtv.commonlib.entity;

import java.io.Serializable;

/**
 * Answer of the version check; data is the newest published version.
 */
public class VersionBean implements Serializable {
    /**
     * Stays null when the answer carries no data. CommonUtils.getVersionBean reads back a DataBean
     * saved under the key versionBean, not this outer object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One published app version.
     */
    public static class DataBean implements Serializable {
        /**
         * An int, so a value missing from the input reads as 0.
         */
        private int code;//版本号, 与versionCode比较
        private String versionName;
        private String url;//安装包下载地址
        /**
         * Also an int defaulting to 0, so a missing value is never equal to 1.
         */
        private int isForceUpgrade;//1 强制升级
        private String downloadLead;//升级提示标题
        private String detail;//更新内容

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIsForceUpgrade() {
            return isForceUpgrade;
        }

        public void setIsForceUpgrade(int isForceUpgrade) {
            this.isForceUpgrade = isForceUpgrade;
        }

        public String getDownloadLead() {
            return downloadLead;
        }

        public void setDownloadLead(String downloadLead) {
            this.downloadLead = downloadLead;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
