/*
 * Serializable holder of two flags (hasNew, mail) and two int counts (reminder, message), all
 * private and reached only through accessors. No link is enforced between a flag and a count, so
 * hasNew may be false while reminder is above zero.
 */
package com.elledor.webtv.commonlib.entity.circle;

import java.io.Serializable;

public class CircleMessageBean implements Serializable {

    private boolean hasNew;
    private boolean mail;
    private int reminder;
    private int message;

    public int getMessage() {
        return message;
    }

    public int getReminder() {
        return reminder;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public boolean isMail() {
        return mail;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setMail(boolean mail) {
        this.mail = mail;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    /**
     * Prints each field unquoted, for example CircleMessageBean{hasNew=true, mail=false,
     * reminder=2, message=0}.
     */
    @Override
    public String toString() {
        return "CircleMessageBean{" +
                "hasNew=" + hasNew +
                ", mail=" + mail +
                ", reminder=" + reminder +
                ", message=" + message +
                '}';
    }
}
