/*
 * Holds one question: text, id, type, an optional image url, a list of PartyQuestionOptionBean
 * options, the correct answer and the user's answer.
 */
package com.elledor.webtv.commonlib.entity.party;

import java.io.Serializable;
import java.util.List;

public class PartyQuestionBean implements Serializable {
    private String content;
    private int id;
    private int type;
    /**
     * correctAnswer and userSolution are both Strings, so comparing them needs equals rather than
     * ==, and either can be null until set.
     */
    private String correctAnswer;
    /**
     * Stored as userSolution but exposed as getUserAnswer() and setUserAnswer(), so the field name
     * and the property name differ.
     */
    private String userSolution;
    private List<PartyQuestionOptionBean> optionList;
    private String imgUrl;

    public String getContent() {
        return content;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<PartyQuestionOptionBean> getOptionList() {
        return optionList;
    }

    public int getType() {
        return type;
    }

    public String getUserAnswer() {
        return userSolution;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOptionList(List<PartyQuestionOptionBean> optionList) {
        this.optionList = optionList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAnswer(String userAnswer) {
        this.userSolution = userAnswer;
    }
}
