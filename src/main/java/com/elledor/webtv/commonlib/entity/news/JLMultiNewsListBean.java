/*
 * Holds one entry of a multi-news list in private fields, read and written only through getters
 * and setters, plus a nested Indexpic holding an image host and filename. Nothing is validated or
 * combined.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

public class JLMultiNewsListBean implements Serializable {

    private String sort_id;
    private String site_id;
    private String name;
    private String mcrosite_url;
    private String brief;
    private String cover;
    /**
     * Null until setIndexpic is called, so callers must check it before reading host or filename.
     */
    private Indexpic indexpic;
    /**
     * is_outlink is an int, not a boolean. The code gives its values no meaning, and it reads 0
     * when unset.
     */
    private int is_outlink;

    public String getSort_id() {
        return this.sort_id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public String getSite_id() {
        return this.site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMcrosite_url() {
        return this.mcrosite_url;
    }

    public void setMcrosite_url(String mcrosite_url) {
        this.mcrosite_url = mcrosite_url;
    }

    public String getBrief() {
        return this.brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Indexpic getIndexpic() {
        return this.indexpic;
    }

    public void setIndexpic(Indexpic indexpic) {
        this.indexpic = indexpic;
    }

    public int getIs_outlink() {
        return this.is_outlink;
    }

    public void setIs_outlink(int is_outlink) {
        this.is_outlink = is_outlink;
    }

    /**
     * A non-static inner class, so creating one needs an existing JLMultiNewsListBean, as in
     * outer.new Indexpic(). host and filename are kept apart and never joined here.
     */
    public class Indexpic implements Serializable {

        private String host;
        private String filename;

        public String getHost() {
            return this.host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getFilename() {
            return this.filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

    }

}
