/*
 * Holds the introduction of a short video topic: its name, logo, number of participants and an
 * HTML description. All are stored and returned unchanged.
 */
package com.elledor.webtv.commonlib.entity.microvideo;

import java.io.Serializable;

/**
 * Introduction of a short video topic.
 */
public class ShortVideoIntroductionBean implements Serializable {
    private String name;
    private String logo;
    /**
     * An int that stays 0 when no count was sent.
     */
    private int participateNumber;
    /**
     * Markup rather than plain text, so a plain text view would show the tags literally; it needs
     * a view that renders HTML.
     */
    private String information;//html 介绍

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getParticipateNumber() {
        return participateNumber;
    }

    public void setParticipateNumber(int participateNumber) {
        this.participateNumber = participateNumber;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }
}
