/*
 * Describes one sign-up form field as a pair: ActivityView holds the label, description and
 * required and visible flags, typeName picks which kind of input it is, and viewOptions lists its
 * choices. Only plain accessors are present.
 */
package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;
import java.util.List;

/**
 * One field of an activity sign-up form with its options.
 */
public class ActivityViewBean implements Serializable {
    private ActivityView activityView;
    /**
     * Free text, not an enum, so a misspelled or new value matches none of the listed names;
     * compare with equals, not ==.
     */
    private String typeName;//input, textarea, radio, checkbox, select, image, image_works, video, datetime
    /**
     * Null unless set; read only after a null check.
     */
    private List<ActivityViewOptionBean> viewOptions;

    public ActivityView getActivityView() {
        return activityView;
    }

    public void setActivityView(ActivityView activityView) {
        this.activityView = activityView;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ActivityViewOptionBean> getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(List<ActivityViewOptionBean> viewOptions) {
        this.viewOptions = viewOptions;
    }

    /**
     * The field itself: its label, hint and flags.
     */
    public static class ActivityView implements Serializable {
        /**
         * Primitive int, unlike the boxed flags below, so an absent id reads 0.
         */
        private int id;
        private String viewText;//字段名
        private String description;
        /**
         * Boxed: Integer.valueOf(1).equals(isRequired) gives false for null, while unboxing null
         * throws.
         */
        private Integer isRequired;//1为必填
        private Integer isShow;//1默认显示 2选中

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getViewText() {
            return viewText;
        }

        public void setViewText(String viewText) {
            this.viewText = viewText;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getIsRequired() {
            return isRequired;
        }

        public void setIsRequired(Integer isRequired) {
            this.isRequired = isRequired;
        }

        public Integer getIsShow() {
            return isShow;
        }

        public void setIsShow(Integer isShow) {
            this.isShow = isShow;
        }
    }
}
