/*
 * Plain pair of an int index and a double percent, with no range check on either; both start at
 * zero.
 */
package com.elledor.webtv.commonlib.entity.act;

public class UploadImageBean {

    private int index;
    private double percent;

    public int getIndex() {
        return index;
    }

    public double getPercent() {
        return percent;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
