/*
 * Holds one node of a zone tree: id and name describe the node, children holds nested nodes of the
 * same type, and selected is a flag kept on the client side only.
 */
package com.elledor.webtv.commonlib.entity.party;

import java.io.Serializable;
import java.util.List;

/**
 * A zone (town, community) or department of the party user profile; zones nest through children.
 */
public class PartyZoneBean implements Serializable {
    private int id;
    private String name;
    private List<PartyZoneBean> children;
    /**
     * selected is a plain boolean, so every new node starts unselected, and each child carries its
     * own flag apart from its parent's.
     */
    private boolean selected;//本地选择状态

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

    public List<PartyZoneBean> getChildren() {
        return children;
    }

    public void setChildren(List<PartyZoneBean> children) {
        this.children = children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
