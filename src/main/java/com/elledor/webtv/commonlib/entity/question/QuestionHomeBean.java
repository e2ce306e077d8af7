/*
 * Carries one quiz entry: its id, its name and the time allowed for each question.
 */
package com.elledor.webtv.commonlib.entity.question;

import java.io.Serializable;

/**
 * A quiz as shown on the quiz home page.
 */
public class QuestionHomeBean implements Serializable {
    private int id;
    private String name;
    /**
     * Per its comment, time counts seconds per question; as an int field it reads 0 until setTime
     * is called.
     */
    private int time;//每题答题秒数

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
