/*
 * Groups practice home page menu entries into five separate lists named bottom, information, menu,
 * middle and top, each holding PracticeHomeMenuBean items; the bean only stores and returns them.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeHomeMenuListBean implements Serializable {

    /**
     * Every list starts as null until its setter runs, and each setter keeps the caller's list
     * reference instead of copying it, so callers need a null check before iterating.
     */
    private List<PracticeHomeMenuBean> bottom;
    private List<PracticeHomeMenuBean> information;
    private List<PracticeHomeMenuBean> menu;
    private List<PracticeHomeMenuBean> middle;
    private List<PracticeHomeMenuBean> top;

    public List<PracticeHomeMenuBean> getBottom() {
        return bottom;
    }

    public List<PracticeHomeMenuBean> getInformation() {
        return information;
    }

    public List<PracticeHomeMenuBean> getMenu() {
        return menu;
    }

    public List<PracticeHomeMenuBean> getMiddle() {
        return middle;
    }

    public List<PracticeHomeMenuBean> getTop() {
        return top;
    }

    public void setBottom(List<PracticeHomeMenuBean> bottom) {
        this.bottom = bottom;
    }

    public void setInformation(List<PracticeHomeMenuBean> information) {
        this.information = information;
    }

    public void setMenu(List<PracticeHomeMenuBean> menu) {
        this.menu = menu;
    }

    public void setMiddle(List<PracticeHomeMenuBean> middle) {
        this.middle = middle;
    }

    public void setTop(List<PracticeHomeMenuBean> top) {
        this.top = top;
    }
}
