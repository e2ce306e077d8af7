/*
 * Pairs a question record with a nested Answer record, both Serializable get/set holders. The
 * outer bean owns at most one Answer through its answer field, and Answer carries its own id plus
 * a questionId int. Nothing in the code checks that questionId matches the outer id, or that
 * either one is set.
 */
package com.elledor.webtv.commonlib.entity.microvideo;

import java.io.Serializable;

public class ClassicCommentBean implements Serializable {

    /**
     * Null until setAnswer runs, so callers reading getAnswer must handle a question with no
     * answer.
     */
    private Answer answer;
    private String createTime;
    /**
     * Unset ints read as 0, so an id of 0 cannot be told apart from one that was never assigned.
     */
    private int id;
    private String proId;
    private String qstatus;
    private String question;
    private String userName;
    private String userPhone;

    public Answer getAnswer() {
        return answer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getProId() {
        return proId;
    }

    public String getQstatus() {
        return qstatus;
    }

    public String getQuestion() {
        return question;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setQstatus(String qstatus) {
        this.qstatus = qstatus;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Answer is an inner class, not static, so every instance holds a reference to an enclosing
     * ClassicCommentBean and can only be created through one, as outer.new Answer(); serializing
     * an Answer also writes that enclosing bean.
     */
    public class Answer implements Serializable {

        private String answer;
        private String answerName;
        private String createTime;
        private int id;
        /**
         * Plain int with no link to the outer bean's id; keeping the two equal is up to whoever
         * fills the objects.
         */
        private int questionId;
        private String role;


        public String getAnswer() {
            return answer;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }


        public int getQuestionId() {
            return questionId;
        }

        public String getRole() {
            return role;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }


        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }
}
