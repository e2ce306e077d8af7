/*
 * Describes one side of a party quiz match: the player's name and avatar, the number of correct
 * answers and the time used. Values are stored and returned as given.
 */
package com.elledor.webtv.commonlib.entity.party;

import java.io.Serializable;

/**
 * One side of a party quiz match: the player and the result.
 */
public class PartyPlayerBean implements Serializable {
    private String name;
    private String headIcon;
    /**
     * An int that stays 0 for a player whose result was never set.
     */
    private int correctCount;
    /**
     * Kept as the text sent, so comparing two players by time means parsing both strings first.
     */
    private String time;//用时

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
