/*
 * Serializable holder of one public int postId, readable and writable directly or through its
 * accessors.
 */
package com.elledor.webtv.commonlib.entity.circle;

import java.io.Serializable;

public class CircleCommentBean implements Serializable {
    public int postId;

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }
}
