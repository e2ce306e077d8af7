/*
 * Serializable record of one transfer history entry: an id, creation and modification times, an
 * amount, a fee, a description and a process result code. Each is set and read through plain
 * accessors with no checks or conversion.
 */
package com.elledor.webtv.commonlib.entity.intergral;

import java.io.Serializable;

public class FrowarkHistoryBean implements Serializable {
    private int id;//	流水编号
    /**
     * Both timestamps stay as raw strings; nothing here parses or orders them.
     */
    private String gmtCreate;//	时间
    private double money;//	转账金额
    private String descript;//	描述
    /**
     * A bare int with no values defined in this class; an unset entry reads 0.
     */
    private int process;//	处理结果
    private double poundage;//	手续费
    private String gmtModified;//	修改时间

    public String getDescript() {
        return descript;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public double getPoundage() {
        return poundage;
    }

    public int getProcess() {
        return process;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPoundage(double poundage) {
        this.poundage = poundage;
    }

    public void setProcess(int process) {
        this.process = process;
    }
}
