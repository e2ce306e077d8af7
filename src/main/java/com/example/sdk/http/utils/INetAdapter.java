/*
 * Contract for a request layer that turns each kind of call (object fetch, list fetch, object
 * post, form post, log upload) into a Retrofit Call paired with an INetCallback for the parsed
 * result.
 */
package com.example.sdk.http.utils;

import com.example.sdk.bean.LogBean;
import com.example.sdk.http.bean.NetResponseObject;
import com.example.sdk.http.bean.NetResponseObjectArray;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * The callback's type parameter differs by method: getArray and postFormList report a List<T>,
 * while postForm reports the whole NetResponseObjectArray page wrapper.
 */
public interface INetAdapter {

    /**
     * 获取一个对象
     */
    <T> Call<NetResponseObject<T>> getObject(String urls, boolean isshowC, INetCallback<T> callback);

    /**
     * 获取一个列表
     */
    <T> Call<NetResponseObjectArray<T>> getArray(String urls, boolean isshowC, INetCallback<List<T>> callback);

    /**
     * 上传一个对象
     */
    <T> Call<NetResponseObject<T>> postObject(String urls, Map<String, Object> para, INetCallback<T> callback);

    /**
     * 表单提交
     */
    <T> Call<?> postForm(String urls, Map<String, Object> para, INetCallback<NetResponseObjectArray<T>> callback);

    /**
     * 日志上报
     */
    Call<NetResponseObject<LogBean>> postLog(String urls, RequestBody logBeans, INetCallback<LogBean> callback);

    /**
     * 表单提交，不做分页数据解析
     */
    <T> Call<?> postFormList(String url, Map<String, Object> map, INetCallback<List<T>> callBack);
}
