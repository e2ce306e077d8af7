/*
 * Carries a comment count and a list of ShortVideoCommentBean together; the count is a separate
 * int that the class never matches to the list size, and the list stays null until set.
 */
package com.elledor.webtv.commonlib.entity.microvideo;

import java.io.Serializable;
import java.util.List;

public class ShortVideoNewCommentBean implements Serializable {
    private int commentNumber;
    private List<ShortVideoCommentBean> commentList;

    public int getCommentNumber() {
        return commentNumber;
    }

    public List<ShortVideoCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ShortVideoCommentBean> commentList) {
        this.commentList = commentList;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }
}
