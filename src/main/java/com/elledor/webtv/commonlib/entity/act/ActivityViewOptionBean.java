package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;

/**
 * One option of a radio, checkbox or select field of a sign-up form.
 */
public class ActivityViewOptionBean implements Serializable {
    private int id;
    private String optionName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }
}
