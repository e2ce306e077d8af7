/*
 * Groups five lists into one Serializable holder: advertisements, three separate ClassicCateBean
 * lists (cate, catalog, top) and a list of TeleTextBean entries. Each list is stored and returned
 * by reference, so changes made to a list after setting it show through the getter.
 */
package com.elledor.webtv.commonlib.entity.microvideo;

import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;

import java.io.Serializable;
import java.util.List;

public class ClassicHomeBean implements Serializable {

    /**
     * All five lists start null, not empty, until their setters run.
     */
    private List<AdvHomeBean> advs;
    private List<ClassicCateBean> cate;
    private List<TeleTextBean> live;
    private List<ClassicCateBean> catalog;
    private List<ClassicCateBean> top;

    public List<AdvHomeBean> getAdvs() {
        return advs;
    }

    public List<ClassicCateBean> getCatalog() {
        return catalog;
    }

    public List<ClassicCateBean> getCate() {
        return cate;
    }

    public List<TeleTextBean> getLive() {
        return live;
    }

    public List<ClassicCateBean> getTop() {
        return top;
    }

    public void setAdvs(List<AdvHomeBean> advs) {
        this.advs = advs;
    }

    public void setCatalog(List<ClassicCateBean> catalog) {
        this.catalog = catalog;
    }

    public void setCate(List<ClassicCateBean> cate) {
        this.cate = cate;
    }

    public void setLive(List<TeleTextBean> live) {
        this.live = live;
    }

    public void setTop(List<ClassicCateBean> top) {
        this.top = top;
    }
}
