// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. A text message with optional attributes (sender details and the like).
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

public class AVIMTextMessage extends AVIMTypedMessage {

    public static final int TYPE = -1;

    private String text;
    private Map<String, Object> attrs;

    public AVIMTextMessage() {
        super(TYPE);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        setContent(text);
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }
}
