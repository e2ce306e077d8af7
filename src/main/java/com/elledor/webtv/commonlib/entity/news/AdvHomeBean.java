package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;
import java.util.List;

/**
 * A group of ads with the position of the page they are shown at.
 */
public class AdvHomeBean implements Serializable {
    private String position;//-1 顶部 1 列表内 2 中部
    private List<AdvertiseBean> advertise;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<AdvertiseBean> getAdvertise() {
        return advertise;
    }

    public void setAdvertise(List<AdvertiseBean> advertise) {
        this.advertise = advertise;
    }
}
