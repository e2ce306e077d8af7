/*
 * Serializable task-center state: a sign-in flag and day count, a tomorrow value, an int array of
 * coin values and a nested CoinLimit of per-activity ints. The accessors store and return values
 * as they are, and arrays are passed by reference.
 */
package com.elledor.webtv.commonlib.entity.intergral;

import java.io.Serializable;

public class TaskCenterBean implements Serializable{
    private CoinLimit coinLimit;
    /**
     * Kept as a String while the other counts are ints, so callers must parse it themselves.
     */
    private String signDays;
    private boolean signIn;
    private int tomorrow;
    /**
     * Stored and returned by reference, so editing the array a caller received changes this bean.
     */
    private int[] coinList;

    public CoinLimit getCoinLimit() {
        return coinLimit;
    }

    public int[] getCoinList() {
        return coinList;
    }

    public String getSignDays() {
        return signDays;
    }

    public int getTomorrow() {
        return tomorrow;
    }

    /**
     * Uses the is prefix for the primitive boolean, which defaults to false.
     */
    public boolean isSignIn() {
        return signIn;
    }

    public void setCoinLimit(CoinLimit coinLimit) {
        this.coinLimit = coinLimit;
    }

    public void setCoinList(int[] coinList) {
        this.coinList = coinList;
    }

    public void setSignDays(String signDays) {
        this.signDays = signDays;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    public void setTomorrow(int tomorrow) {
        this.tomorrow = tomorrow;
    }

    /**
     * Inner, non-static class: building one needs a TaskCenterBean, as in outer.new CoinLimit(),
     * and it keeps a reference to that bean, so serializing it also serializes the outer bean.
     * Each of its seven int fields defaults to 0.
     */
    public class CoinLimit implements Serializable{
        private int news;
        private int live;
        private int report;
        private int society;
        private int share;
        private int post;
        private int comment;

        public int getComment() {
            return comment;
        }

        public int getLive() {
            return live;
        }

        public int getNews() {
            return news;
        }

        public int getPost() {
            return post;
        }

        public int getReport() {
            return report;
        }

        public int getShare() {
            return share;
        }

        public int getSociety() {
            return society;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public void setNews(int news) {
            this.news = news;
        }

        public void setPost(int post) {
            this.post = post;
        }

        public void setReport(int report) {
            this.report = report;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public void setSociety(int society) {
            this.society = society;
        }
    }
}
