/*
 * Callback that asks for the raw response as a String and parses it with Gson into a List<T>
 * during doInBackground. When onSuc runs, it hands that list to onData. The list is kept in the
 * results field between the two calls, so doInBackground must run before onSuc.
 */
package com.example.sdk.http.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 用于返回列表数据但界面上不需要分页的callback
 */
public abstract class AbsStringListNetCallback<T> extends AbsNetCallBack<String> {

    public List<T> results;

    public AbsStringListNetCallback(Type type) {
        super(type);
    }

    public AbsStringListNetCallback(Type type, Object obj) {
        super(type);
        this.obj = obj;
    }

    public AbsStringListNetCallback(Type type, int requestCode) {
        super(type);
        this.int1 = requestCode;
    }

    public AbsStringListNetCallback(Type type, int requestCode, int timeoutSecond) {
        super(type);
        this.int1 = requestCode;
        this.int2 = timeoutSecond;
    }

    /**
     * Null or empty text skips parsing, and results is not reset, so onData then gets null or a
     * list left over from an earlier response.
     */
    @Override
    public String doInBackground(String object) {
        if (!TextUtils.isEmpty(object)) {
            parseResponse(object);
        }
        return super.doInBackground(object);
    }

    /**
     * A new Gson is made for each parse, and overriding this changes the parser settings that
     * parseResponse uses.
     */
    @NonNull
    public Gson createGson() {
        return new Gson();
    }

    /**
     * With a null type nothing is parsed. Otherwise the type is applied to the whole JSON text, so
     * a top-level array needs a List type such as one from a TypeToken.
     */
    public void parseResponse(String jsonObject) {
        if (type != null) {
            Gson gson = createGson();
            results = gson.fromJson(jsonObject, type);
        }
    }

    public abstract void onData(List<T> data);

    @Override
    public final void onSuc(String object) {
        onData(results);
    }

}
