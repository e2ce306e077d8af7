/*
 * Holds one practice-centre order as a plain serializable data holder. It carries the request text
 * and where it applies, the names of its two category levels, a numeric review status, the
 * activity matched to it and any attached pictures. Each field is read and written only through
 * its getter and setter pair. No checks or defaults are added beyond Java's own: null for objects
 * and lists, 0 for ints. The nested Activity and Image types also implement Serializable, so
 * serializing an order does not stop at its activity or its pictures.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * One order (service request) a user placed in the practice centre, with the activity that took it up.
 */
public class PracticeOrderBean implements Serializable {
    private String detail;//点单内容
    private String address;
    /**
     * Category names are kept as display text rather than ids, with the parent level here and the
     * child level in typeName.
     */
    private String parentTypeName;
    private String typeName;
    /**
     * An order built without setStatus keeps 0, the first of the four codes, so it reads as
     * awaiting review until a real value is set.
     */
    private int status;//0 待审核 1 已拒绝 2 进行中 3 已完成
    private Activity activity;//对接的实践活动
    /**
     * Null when no pictures were supplied; getImages returns this same list reference, so edits
     * made through it change the order itself.
     */
    private List<Image> images;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public void setParentTypeName(String parentTypeName) {
        this.parentTypeName = parentTypeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * The practice activity an order was matched to; id 0 means none.
     */
    public static class Activity implements Serializable {
        /**
         * Being an int, id is 0 whenever it was never set, so an activity whose id was left unset
         * reads the same as an explicit "none".
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One picture attached to an order.
     */
    public static class Image implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
