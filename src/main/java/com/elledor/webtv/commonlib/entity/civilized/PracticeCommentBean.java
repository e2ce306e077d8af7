/*
 * Holds one comment's author nickname, avatar, text and date as strings with plain accessors and
 * no logic.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * One comment on a practice activity.
 */
public class PracticeCommentBean implements Serializable {
    /**
     * All four fields are null until set.
     */
    private String nickName;
    private String logo;
    private String content;
    /**
     * Kept as text; this class neither parses nor formats it.
     */
    private String createDate;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
