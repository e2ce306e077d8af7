/*
 * Holds one challenge state: the current PartyQuestionBean, whether the last answer was correct
 * and whether the run is over, plus counters and time values. All fields are private, so numeric
 * fields left unset read as 0 and content and question read as null.
 */
package com.elledor.webtv.commonlib.entity.party;

import java.io.Serializable;

public class PartyChallengeBean implements Serializable {
    private String content;
    private boolean over;
    private boolean correct;
    /**
     * timeout and totalTime are plain ints with no unit fixed in this class, and no range or
     * consistency check is made between them.
     */
    private int timeout;
    private int totalTime;
    private int best;
    private int correctCount;
    private PartyQuestionBean question;
    private int recordId;
    private int id;
    private int type;

    public int getBest() {
        return best;
    }

    public String getContent() {
        return content;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getId() {
        return id;
    }

    public PartyQuestionBean getQuestion() {
        return question;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getType() {
        return type;
    }

    public boolean isCorrect() {
        return correct;
    }

    public boolean isOver() {
        return over;
    }

    public void setBest(int best) {
        this.best = best;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    /**
     * Stores the given question reference itself, so later changes to that PartyQuestionBean show
     * through getQuestion().
     */
    public void setQuestion(PartyQuestionBean question) {
        this.question = question;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
