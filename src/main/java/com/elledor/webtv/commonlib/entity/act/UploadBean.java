package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;

/**
 * One file to upload to Qiniu and, after upload, its url. type, postion, viewId and viewText are echoed
 * through the upload so the result can be matched to the form field it came from.
 */
public class UploadBean implements Serializable {
    private int type;//1 图片 2 作品 3 视频 4 封面 5 视频申请
    private String path;
    private String url;
    private int postion;
    private int index;
    private int viewId;
    private String viewText;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public String getViewText() {
        return viewText;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }
}
