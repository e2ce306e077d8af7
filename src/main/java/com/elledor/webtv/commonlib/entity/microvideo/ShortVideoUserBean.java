/*
 * Holds per-user totals for short videos: a logo, a nickname and four int counters, with a getter
 * and setter each and no arithmetic among them.
 */
package com.elledor.webtv.commonlib.entity.microvideo;

import java.io.Serializable;

public class ShortVideoUserBean implements Serializable {
    private String logo;
    private String nickName;
    /**
     * All four counters start at 0 and keep whatever value is set, including negatives, since the
     * setters do no range checks.
     */
    private int likeCount;
    private int worksCount;
    /**
     * wRankingCount and mRankingCount have accessors that keep the field's lowercase first letter
     * after get or set, as getwRankingCount.
     */
    private int wRankingCount;
    private int mRankingCount;

    public int getLikeCount() {
        return likeCount;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickName() {
        return nickName;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setWorksCount(int worksCount) {
        this.worksCount = worksCount;
    }

    public int getwRankingCount() {
        return wRankingCount;
    }

    public void setwRankingCount(int wRankingCount) {
        this.wRankingCount = wRankingCount;
    }

    public int getmRankingCount() {
        return mRankingCount;
    }

    public void setmRankingCount(int mRankingCount) {
        this.mRankingCount = mRankingCount;
    }
}
