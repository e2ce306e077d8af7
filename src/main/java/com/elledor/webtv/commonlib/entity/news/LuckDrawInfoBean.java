/*
 * Holds one lucky-draw result as plain data: activity, prize, winner phone number, level, money
 * amounts, receipt details and two flags. All fields are public and also have getters and setters.
 * No method checks or derives a value.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

public class LuckDrawInfoBean implements Serializable {
    public int id;
    public String activity;
    public String prizeName;
    public String winPhoneNum;
    public int level;
    /**
     * The boolean fields are named isInside and isReselection, so their accessors are
     * isInside()/setInside and isReselection()/setReselection. Under JavaBeans naming, those
     * accessors describe properties named inside and reselection.
     */
    public boolean isInside;
    /**
     * money and receiptMoney are doubles, so amounts carry binary floating-point rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double money;
    public String type;
    /**
     * receiptDate is a long with no unit attached in this code, and it reads 0 when unset.
     */
    public long receiptDate;
    /**
     * receiptCodeNum and receiptCode are separate Strings, and nothing here ties one to the other.
     */
    public String receiptCodeNum;
    public String receiptCode;
    public double receiptMoney;
    public boolean isReselection;
    public String levelName;

    public String getActivity() {
        return activity;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getMoney() {
        return money;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getReceiptCode() {
        return receiptCode;
    }

    public String getReceiptCodeNum() {
        return receiptCodeNum;
    }

    public long getReceiptDate() {
        return receiptDate;
    }

    public double getReceiptMoney() {
        return receiptMoney;
    }

    public String getType() {
        return type;
    }

    public String getWinPhoneNum() {
        return winPhoneNum;
    }

    public boolean isInside() {
        return isInside;
    }

    public boolean isReselection() {
        return isReselection;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The parameter is named inside, so the assignment reaches isInside without a this. qualifier.
     */
    public void setInside(boolean inside) {
        isInside = inside;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setReceiptCode(String receiptCode) {
        this.receiptCode = receiptCode;
    }

    public void setReceiptCodeNum(String receiptCodeNum) {
        this.receiptCodeNum = receiptCodeNum;
    }

    public void setReceiptDate(long receiptDate) {
        this.receiptDate = receiptDate;
    }

    public void setReceiptMoney(double receiptMoney) {
        this.receiptMoney = receiptMoney;
    }

    public void setReselection(boolean reselection) {
        isReselection = reselection;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWinPhoneNum(String winPhoneNum) {
        this.winPhoneNum = winPhoneNum;
    }
}
