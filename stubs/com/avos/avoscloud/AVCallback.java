// Stand-in for the LeanCloud Android SDK (cn.leancloud/avoscloud-sdk), which no reachable
// registry serves. A result callback: internalDone hands the value or the error to
// internalDone0.
package com.avos.avoscloud;

public abstract class AVCallback<T> {

    public void internalDone(T t, AVException e) {
        internalDone0(t, e);
    }

    protected abstract void internalDone0(T t, AVException e);
}
