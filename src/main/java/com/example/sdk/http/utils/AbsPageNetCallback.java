/*
 * Deprecated callback whose parsed result is the whole NetResponseObjectArray page wrapper rather
 * than a bare list. It is always built from a Type, and its chaining setters stay typed to itself.
 */
package com.example.sdk.http.utils;

import com.example.sdk.http.bean.NetResponseObjectArray;

import java.lang.reflect.Type;

@Deprecated
public abstract class AbsPageNetCallback<T> extends AbsNetCallBack<NetResponseObjectArray<T>> {

    public AbsPageNetCallback(Type type) {
        super(type);
    }

    /**
     * requestCode goes into int1 through the overriding setter, which only calls super, so this is
     * the same as setting int1 directly.
     */
    public AbsPageNetCallback(Type type, int requestCode) {
        super(type);
        setInt1(requestCode);
    }

    public AbsPageNetCallback(Object obj, Type type) {
        super(type);
        setObj(obj);
    }

    @Override
    public AbsPageNetCallback<T> setObj(Object obj) {
        super.setObj(obj);
        return this;
    }

    @Override
    public AbsPageNetCallback<T> setInt1(int int1) {
        super.setInt1(int1);
        return this;
    }

    @Override
    public AbsPageNetCallback<T> setInt2(int timeoutSecond) {
        super.setInt2(timeoutSecond);
        return this;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onError(Throwable exception, String msg) {

    }

    @Override
    public void onEnd() {

    }
}
