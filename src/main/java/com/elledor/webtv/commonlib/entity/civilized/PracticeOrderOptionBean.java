package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * One order category the user can pick; checked is kept locally by the picker.
 */
public class PracticeOrderOptionBean implements Serializable {
    private int id;
    private String name;
    private boolean checked;//本地选择状态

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
