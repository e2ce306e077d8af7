/*
 * Serializable holder of a CircleHomeBean.User, a shield flag, a follow flag, three int counts and
 * a list of CircleHomeBean topics. Every field is public and also has accessors. No field is
 * computed from another, so topicCount need not equal topicList.size(). The nested User and
 * CircleHomeBean types are both Serializable, so the whole object can be serialized when topicList
 * is a serializable list.
 */
package com.elledor.webtv.commonlib.entity.circle;

import java.io.Serializable;
import java.util.List;

public class CircleUCenterBean implements Serializable {

    public CircleHomeBean.User user;

    public boolean shield;

    public int fansCount;

    public int followCount;

    public int topicCount;

    public boolean follow;

    public List<CircleHomeBean> topicList;

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public List<CircleHomeBean> getTopicList() {
        return topicList;
    }

    public CircleHomeBean.User getUser() {
        return user;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isShield() {
        return shield;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setShield(boolean shield) {
        this.shield = shield;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public void setTopicList(List<CircleHomeBean> topicList) {
        this.topicList = topicList;
    }

    public void setUser(CircleHomeBean.User user) {
        this.user = user;
    }
}
