/*
 * Pairs a count of invited users with the list of their UserInfoBean records.
 */
package com.elledor.webtv.commonlib.entity.user;

import java.io.Serializable;
import java.util.List;

/**
 * The users one invited, with their number.
 */
public class ShareFriendListBean implements Serializable {
    /**
     * count is stored apart from userList, and nothing here keeps it equal to the list's size.
     */
    private int count;
    private List<UserInfoBean> userList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UserInfoBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserInfoBean> userList) {
        this.userList = userList;
    }
}
