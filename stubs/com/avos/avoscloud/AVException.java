// Stand-in for the LeanCloud Android SDK (cn.leancloud/avoscloud-sdk), which no reachable
// registry serves. An error of a LeanCloud call, with its code.
package com.avos.avoscloud;

public class AVException extends Exception {

    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
