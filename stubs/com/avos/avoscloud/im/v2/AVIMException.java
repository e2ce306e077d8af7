// Stand-in for the LeanCloud IM SDK (cn.leancloud/avoscloud-push), which no reachable registry
// serves. An error of an IM call.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;

public class AVIMException extends AVException {

    public static final int CLIENT_ID_EMPTY = 4104;
    public static final int CLIENT_NOT_OPEN = 4113;
    public static final int CONVERSATION_NOT_FOUND = 4401;
    public static final int NOT_A_MEMBER = 4402;

    public AVIMException(int code, String message) {
        super(code, message);
    }
}
