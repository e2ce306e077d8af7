/*
 * Base callback for list requests, typed on List<T> for the parsed result. Through IPage it also
 * holds the NetResponseObjectArray wrapper of the same response and the page number that was
 * requested. Its lifecycle hooks are empty, so subclasses override only what they need.
 */
package com.example.sdk.http.utils;

import com.example.sdk.http.bean.NetResponseObjectArray;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 返回带分页列表的请求对象
 */
public abstract class AbsListNetCallback<T> extends AbsNetCallBack<List<T>> implements IPage<NetResponseObjectArray<T>> {
    public NetResponseObjectArray<T> pageData;
    /**
     * 页码
     */
    public int pageIndex;

    public AbsListNetCallback(Type type) {
        super(type);
    }

    /**
     * Chains to the Type constructor with null, so for callbacks built this way getParseType
     * returns null and cls stays null.
     */
    public AbsListNetCallback(int pageIndex) {
        this(null);
        this.pageIndex = pageIndex;
    }

    public AbsListNetCallback(Type type, int pageIndex) {
        super(type);
        this.pageIndex = pageIndex;
    }

    public AbsListNetCallback(Type type, Object obj, int pageIndex) {
        super(type);
        this.obj = obj;
        this.pageIndex = pageIndex;
    }

    /**
     * These overrides narrow the return type so chained calls such as
     * callback.setObj(o).setInt1(2) keep the list-callback type.
     */
    @Override
    public AbsListNetCallback<T> setObj(Object obj) {
        super.setObj(obj);
        return this;
    }

    @Override
    public AbsListNetCallback<T> setInt1(int int1) {
        super.setInt1(int1);
        return this;
    }

    @Override
    public AbsListNetCallback<T> setInt2(int int2) {
        super.setInt2(int2);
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

    /**
     * Returns whatever setPage last stored, and null until something calls setPage.
     */
    @Override
    public NetResponseObjectArray<T> getPage() {
        return pageData;
    }

    @Override
    public void setPage(NetResponseObjectArray<T> page) {
        this.pageData = page;
    }
}
