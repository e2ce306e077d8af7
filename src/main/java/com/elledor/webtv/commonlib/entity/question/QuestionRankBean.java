/*
 * Serializable row of two counts, bestNum and times, and three strings, logo, nickname and
 * username. Each field is private with a plain getter and setter, so the ints read 0 and the
 * strings null until set.
 */
package com.elledor.webtv.commonlib.entity.question;

import java.io.Serializable;

public class QuestionRankBean implements Serializable {

    private int bestNum;
    private String logo;
    private String nickname;
    private int times;
    private String username;

    public int getBestNum() {
        return bestNum;
    }

    public void setBestNum(int bestNum) {
        this.bestNum = bestNum;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
