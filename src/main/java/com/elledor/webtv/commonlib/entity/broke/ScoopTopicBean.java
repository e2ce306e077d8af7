package com.elledor.webtv.commonlib.entity.broke;

import java.io.Serializable;

/**
 * A scoop (broke news) topic or plate; the id is sent as the topic of a new scoop.
 */
public class ScoopTopicBean implements Serializable {
    private int id;
    private String name;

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
}
