/*
 * Holds one activity comment as plain fields with a getter and setter each; it has no logic, so
 * every value is whatever was last set or deserialized.
 */
package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;

/**
 * One comment on an activity. commentTime arrives as "yyyy-MM-dd HH:mm:ss" and is rewritten to a
 * relative text by the comment presenter.
 */
public class ActCommentBean implements Serializable {
    /**
     * Primitive int, so an absent id reads as 0 rather than null.
     */
    private int id;
    private String content;
    private String commenterNickName;
    private String commenterAvatar;
    /**
     * Stored as text, not a date type; nothing here parses or checks it, so a setter call can
     * replace the raw timestamp with any display string.
     */
    private String commentTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommenterNickName() {
        return commenterNickName;
    }

    public void setCommenterNickName(String commenterNickName) {
        this.commenterNickName = commenterNickName;
    }

    public String getCommenterAvatar() {
        return commenterAvatar;
    }

    public void setCommenterAvatar(String commenterAvatar) {
        this.commenterAvatar = commenterAvatar;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
}
