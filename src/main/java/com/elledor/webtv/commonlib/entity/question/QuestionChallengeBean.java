/*
 * Serializable holder for one challenge step: a running correct count, a best count, a coin value,
 * correct and over flags, a reward string, a record id and the current question. The question is a
 * QuestionBean, whose options are a list of OptionBean. Both are inner classes of this one, so the
 * whole tree is built and serialized as one object graph. Accessors only copy values in and out;
 * nothing here checks or derives them.
 */
package com.elledor.webtv.commonlib.entity.question;

import java.io.Serializable;
import java.util.List;

public class QuestionChallengeBean implements Serializable {

    /**
     * Independent of correctNum: neither setter updates or checks the other.
     */
    private int bestCorrectNum;
    private int coin;
    private boolean correct;
    private int correctNum;
    private boolean over;
    private QuestionBean question;
    /**
     * The reward is kept as a raw string, while coin is a separate int.
     */
    private String reward;
    private int recordId;

    public int getBestCorrectNum() {
        return bestCorrectNum;
    }

    public void setBestCorrectNum(int bestCorrectNum) {
        this.bestCorrectNum = bestCorrectNum;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    public boolean isOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * Non-static inner class, so every instance keeps a hidden reference to a
     * QuestionChallengeBean, and a plain new QuestionBean() only compiles from an enclosing
     * instance; Java serialization writes that outer object too.
     */
    public class QuestionBean implements Serializable {

        private String content;
        private String correctAnswer;
        private int id;
        private String imgUrl;
        /**
         * The setter stores the given list reference itself, so later changes made by the caller
         * show here; null until set.
         */
        private List<OptionBean> optionList;
        private int type;
        private String userSolution;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCorrectAnswer() {
            return correctAnswer;
        }

        public void setCorrectAnswer(String correctAnswer) {
            this.correctAnswer = correctAnswer;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<OptionBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionBean> optionList) {
            this.optionList = optionList;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserSolution() {
            return userSolution;
        }

        public void setUserSolution(String userSolution) {
            this.userSolution = userSolution;
        }

        /**
         * Alias for getUserSolution: both accessor pairs read and write the same userSolution
         * field, so a value set through either is seen by both.
         */
        public String getUserAnswer() {
            return userSolution;
        }

        public void setUserAnswer(String userSolution) {
            this.userSolution = userSolution;
        }
    }

    /**
     * Also a non-static inner class holding a reference to its enclosing QuestionChallengeBean;
     * status starts at 0 and isChecked at false before any setter runs.
     */
    public class OptionBean implements Serializable {
        private String option;
        private String content;
        private String imgUrl;
        private int status = 0;
        private int type;
        private boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
