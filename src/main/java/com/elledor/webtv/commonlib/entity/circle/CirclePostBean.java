/*
 * Serializable holder of one public int topicId, readable and writable directly or through its
 * accessors.
 */
package com.elledor.webtv.commonlib.entity.circle;

import java.io.Serializable;

public class CirclePostBean implements Serializable {
    public int topicId;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
