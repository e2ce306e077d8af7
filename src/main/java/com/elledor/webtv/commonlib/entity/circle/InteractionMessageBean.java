/*
 * Plain data holder with private fields and paired accessors; unlike the circle beans beside it,
 * it does not implement Serializable. Its numeric fields are Integer, so each starts as null, and
 * unboxing a getter result, as in int t = getType(), throws NullPointerException if that field was
 * never set. relation and reply share one type and are stored by reference.
 */
package com.elledor.webtv.commonlib.entity.circle;

public class InteractionMessageBean {
    private String content;
    private String gmtCreate;
    /**
     * Compare these with equals or after unboxing, not with ==, because == on two Integer objects
     * compares references and can be false for equal values outside the cached range.
     */
    private Integer id;
    private Integer linkId;
    private String msg;
    private String pic;
    private InteractionRelationBean relation;
    private InteractionRelationBean reply;
    private Integer type;
    private String videoThumb;

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLinkId() {
        return linkId;
    }

    public String getMsg() {
        return msg;
    }

    public String getPic() {
        return pic;
    }

    public InteractionRelationBean getRelation() {
        return relation;
    }

    public InteractionRelationBean getReply() {
        return reply;
    }

    public Integer getType() {
        return type;
    }

    public String getVideoThumb() {
        return videoThumb;
    }




    public void setContent(String content) {
        this.content = content;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLinkId(Integer linkId) {
        this.linkId = linkId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRelation(InteractionRelationBean relation) {
        this.relation = relation;
    }

    public void setReply(InteractionRelationBean reply) {
        this.reply = reply;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }
}
