/*
 * Holds the state of one two-player round: the question, the player and pkPlayer PartyPlayerBean
 * objects, the answer and win flags, an over flag, counters and a record id. All state lives in
 * private fields read and written only through the accessors.
 */
package com.elledor.webtv.commonlib.entity.party;

import java.io.Serializable;

public class PartyCompareBean implements Serializable {
    /**
     * This field is exposed as isRight() and setRight(), not isCorrect(), so the accessor-based
     * property name is right while the field name is correct.
     */
    private boolean correct;
    private int timeout;
    private int total;
    private int number;
    private boolean win;
    private boolean over;
    private PartyQuestionBean question;
    private int pkRecordId;
    /**
     * player and pkPlayer share the type PartyPlayerBean and are set independently; nothing here
     * stops both from pointing at the same object.
     */
    private PartyPlayerBean player;
    private PartyPlayerBean pkPlayer;

    public int getNumber() {
        return number;
    }

    public PartyPlayerBean getPkPlayer() {
        return pkPlayer;
    }

    public int getPkRecordId() {
        return pkRecordId;
    }

    public PartyPlayerBean getPlayer() {
        return player;
    }

    public PartyQuestionBean getQuestion() {
        return question;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getTotal() {
        return total;
    }

    public boolean isOver() {
        return over;
    }

    public boolean isRight() {
        return correct;
    }

    public boolean isWin() {
        return win;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    public void setPkPlayer(PartyPlayerBean pkPlayer) {
        this.pkPlayer = pkPlayer;
    }

    public void setPkRecordId(int pkRecordId) {
        this.pkRecordId = pkRecordId;
    }

    public void setPlayer(PartyPlayerBean player) {
        this.player = player;
    }

    public void setQuestion(PartyQuestionBean question) {
        this.question = question;
    }

    public void setRight(boolean correct) {
        this.correct = correct;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setWin(boolean win) {
        this.win = win;
    }
}
