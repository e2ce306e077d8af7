/*
 * Shared base for network callbacks. It stores either a Class or a reflective Type for parsing the
 * response, plus caller-supplied tags (obj, int1, int2) that travel with the request, and the
 * request URL and test flag set through the interface. The hooks do nothing, doInBackground passes
 * the result through unchanged, and the three-argument onError falls back to the two-argument one,
 * so subclasses override only what they use.
 */
package com.example.sdk.http.utils;

import java.lang.reflect.Type;

public abstract class AbsNetCallBack<T> implements INetCallback<T> {
    /**
     * Each constructor fills only one of cls and type and leaves the other null, so either
     * getParseClass or getParseType returns null.
     */
    public Class<T> cls;
    public Object obj;
    public int int1, int2;
    public String requestUrls;
    public Type type;
    public boolean isTesting;

    public AbsNetCallBack(Class<T> cls) {
        this.cls = cls;
    }

    public AbsNetCallBack(Class<T> cls, int int1) {
        this.cls = cls;
        this.int1 = int1;
    }

    public AbsNetCallBack(Class<T> cls, Object obj, int int1) {
        this.cls = cls;
        this.obj = obj;
        this.int1 = int1;
    }

    public AbsNetCallBack(Class<T> cls, Object obj) {
        this.cls = cls;
        this.obj = obj;
    }

    public AbsNetCallBack(Type type) {
        this.type = type;
    }

    public AbsNetCallBack<T> setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    public AbsNetCallBack setInt1(int i) {
        this.int1 = i;
        return this;
    }

    /**
     * Stores the value in int2 for getInt2 to return; this class does not read it itself.
     */
    public AbsNetCallBack setInt2(int timeoutSecond) {
        this.int2 = timeoutSecond;
        return this;
    }

    public int getInt1() {
        return int1;
    }

    public int getInt2() {
        return int2;
    }

    public Object getObj() {
        return obj;
    }

    @Override
    public boolean whenLoginExpiredBackGround() {
        return false;
    }

    @Override
    public Class<T> getParseClass() {
        return cls;
    }

    @Override
    public Type getParseType() {
        return type;
    }

    /**
     * Has the same effect as setObj but does not return this for chaining.
     */
    @Override
    public void setSome(Object some) {
        obj = some;
    }

    @Override
    public T doInBackground(T obj) {
        return obj;
    }

    @Override
    public void setIsTest(boolean isTest) {
        isTesting = isTest;
    }

    @Override
    public void setRequestUrl(String requestUrl) {
        this.requestUrls = requestUrl;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onError(Throwable exception, String msg) {

    }

    /**
     * The error code is dropped here, so a subclass that overrides only the two-argument form
     * never sees the code; override this form to read it.
     */
    @Override
    public void onError(Throwable exception, String msg, int code) {
        onError(exception, msg);
    }

    @Override
    public void onEnd() {

    }

}
