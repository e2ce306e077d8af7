/*
 * Describes one score record made of a time, a type text and three optional nested parts,
 * Exchange, Transfer and Check, each with its own score, site and user fields. Nothing here ties
 * the type text to which nested part is filled, so a reader has to test each getter for null. All
 * three nested types are non-static inner classes, so each instance is bound to an enclosing
 * PracticeScoreBillBean.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

public class PracticeScoreBillBean implements Serializable {
    private String time;
    private String type;

    /**
     * Each of these three references stays null until its setter is called, and setting one never
     * clears the others, so more than one can be non-null at the same time.
     */
    private Exchange exchange;
    private Transfer transfer;
    private Check check;

    /**
     * The time is kept as text and never parsed here.
     */
    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public Exchange getExchange() {
        return exchange;
    }

    public Transfer getTransfer() {
        return transfer;
    }

    public Check getCheck() {
        return check;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExchange(Exchange exchange) {
        this.exchange = exchange;
    }

    public void setTransfer(Transfer transfer) {
        this.transfer = transfer;
    }

    public void setCheck(Check check) {
        this.check = check;
    }

    /**
     * As a non-static inner class, an Exchange can only be created from an enclosing bean, for
     * example bill.new Exchange(), and Java serialization of an Exchange writes that enclosing
     * bean too.
     */
    public class Exchange implements Serializable{
        private String username;
        private int volId;
        private int score;
        private int siteId;
        private String createTime;
        private String detail;
        /**
         * The accessors isDel and setDel expose a bean property named del, not isDel, under
         * JavaBeans naming.
         */
        private boolean isDel;

        public String getUsername() {
            return username;
        }

        public int getVolId() {
            return volId;
        }

        public int getScore() {
            return score;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDetail() {
            return detail;
        }

        public boolean isDel() {
            return isDel;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVolId(int volId) {
            this.volId = volId;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setDel(boolean del) {
            isDel = del;
        }
    }

    /**
     * Records both sides of a transfer: the sender and receiver names, plus senderVolid and
     * reciverVolid. These two are strings here, while volId in Exchange and Check is an int, so
     * comparing them needs a conversion.
     */
    public class Transfer implements Serializable{
        private int id;
        private String sender;
        private String receiver;
        private int score;
        private int siteId;
        /**
         * Spelled creatTime, so its accessors are getCreatTime and setCreatTime, unlike createTime
         * in Exchange and Check.
         */
        private String creatTime;
        private boolean isDel;
        private String reciverVolid;
        private String senderVolid;

        public int getId() {
            return id;
        }

        public String getSender() {
            return sender;
        }

        public String getReceiver() {
            return receiver;
        }

        public int getScore() {
            return score;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public boolean isDel() {
            return isDel;
        }

        public String getReciverVolid() {
            return reciverVolid;
        }

        public String getSenderVolid() {
            return senderVolid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public void setDel(boolean del) {
            isDel = del;
        }

        public void setReciverVolid(String reciverVolid) {
            this.reciverVolid = reciverVolid;
        }

        public void setSenderVolid(String senderVolid) {
            this.senderVolid = senderVolid;
        }
    }

    /**
     * Has no delete flag, unlike Exchange and Transfer, and has a checkId next to its own id; both
     * are plain ints that read as 0 until set.
     */
    public class Check implements Serializable{
        private int id;
        private int volId;
        /**
         * Scores in all three nested types are plain ints with no sign or range check, so a
         * negative or zero value is stored as given.
         */
        private int score;
        private String username;
        private int siteId;
        private String createTime;
        private String detail;
        private int checkId;

        public int getId() {
            return id;
        }

        public int getVolId() {
            return volId;
        }

        public int getScore() {
            return score;
        }

        public String getUsername() {
            return username;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDetail() {
            return detail;
        }

        public int getCheckId() {
            return checkId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVolId(int volId) {
            this.volId = volId;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setCheckId(int checkId) {
            this.checkId = checkId;
        }
    }
}
