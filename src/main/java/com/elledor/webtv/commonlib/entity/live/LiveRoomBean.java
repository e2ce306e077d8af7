/*
 * Holds one live room entry as a mutable value object: identity and display fields, several status
 * strings, and flags for the password and multi-device settings. Counts and dates are kept as
 * strings, not parsed. Instances come only from the three-argument constructor. The remaining
 * fields are then filled through the setters and read back through the getters.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.io.Serializable;

public class LiveRoomBean implements Serializable {
    private String commentType;
    private String id;
    private String title;
    private String type;
    private String author;
    private String summary;
    private String roomState;
    private String publishdate;
    /**
     * Kept as the text it arrived in; a caller that needs a number must parse it and handle null
     * or non-numeric text itself.
     */
    private String hitcount;
    private String playerurl;
    private String logo;
    /**
     * Plain int flag with no range check; it reads 0 when never set.
     */
    private int isPsw;
    private String refername;
    private String livetype; //直播类型
    private boolean isLimited = false;//是否允许多端
    private String roomShareUrl;//直播间分享链接
    /**
     * Separate from the string id above; as an int it reads 0 when unset, which a caller cannot
     * tell apart from a real 0.
     */
    private int roomId;//直播间id
    private String status;//直播间状态

    /**
     * The only constructor, so every instance starts with its live type, type and limit flag
     * given. All other reference fields start as null, and roomId and isPsw start as 0, until a
     * setter runs. The false initializer on isLimited is always overwritten here.
     */
    public LiveRoomBean(String livetype, String type, boolean isLimited) {
        this.livetype = livetype;
        this.type = type;
        this.isLimited = isLimited;
    }

    public String getAuthor() {
        return author;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getHitcount() {
        return hitcount;
    }

    public String getId() {
        return id;
    }

    public int getIsPsw() {
        return isPsw;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getLogo() {
        return logo;
    }

    public String getPlayerurl() {
        return playerurl;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public String getRefername() {
        return refername;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomShareUrl() {
        return roomShareUrl;
    }

    public String getRoomState() {
        return roomState;
    }

    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Follows the boolean bean pattern, so together with setLimited the property is named limited,
     * not isLimited.
     */
    public boolean isLimited() {
        return isLimited;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setHitcount(String hitcount) {
        this.hitcount = hitcount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPsw(int isPsw) {
        this.isPsw = isPsw;
    }

    public void setLimited(boolean limited) {
        isLimited = limited;
    }

    public void setLivetype(String livetype) {
        this.livetype = livetype;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPlayerurl(String playerurl) {
        this.playerurl = playerurl;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public void setRefername(String refername) {
        this.refername = refername;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomShareUrl(String roomShareUrl) {
        this.roomShareUrl = roomShareUrl;
    }

    public void setRoomState(String roomState) {
        this.roomState = roomState;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
