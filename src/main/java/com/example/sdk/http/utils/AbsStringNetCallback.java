/*
 * Callback that receives the response as a raw String and converts it with Gson to T, using either
 * a Class or a generic Type as the target. Every constructor passes String.class up, so
 * getParseClass reports String to the request layer while the real target is kept in targetClass
 * or targetType. doInBackground fills results, and the final onSuc then forwards results to
 * onData.
 */
package com.example.sdk.http.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 拥有gson 自动解析的callback，不用指明Type
 */
public abstract class AbsStringNetCallback<T> extends AbsNetCallBack<String> {
    public T results;
    public Class<T> targetClass;
    /**
     * Class-based constructors leave this null, and Type-based ones leave targetClass null.
     */
    private Type targetType;

    public AbsStringNetCallback(Class<T> targetClass) {
        super(String.class);
        this.targetClass = targetClass;
    }

    public AbsStringNetCallback(Class<T> targetClass, Object obj) {
        super(String.class, obj);
        this.targetClass = targetClass;
    }

    public AbsStringNetCallback(Class<T> targetClass, int requestCode) {
        super(String.class, requestCode);
        this.targetClass = targetClass;
    }

    public AbsStringNetCallback(Type type) {
        super(String.class);
        this.targetType = type;
    }

    public AbsStringNetCallback(Type type, Object obj) {
        super(String.class);
        this.targetType = type;
        this.obj = obj;
    }

    public AbsStringNetCallback(Type type, int requestCode) {
        super(String.class);
        this.targetType = type;
        this.int1 = requestCode;
    }

    @Override
    public String doInBackground(String object) {
        if (!TextUtils.isEmpty(object)) {
            parseResponse(object);
        }
        return super.doInBackground(object);
    }

    @NonNull
    public Gson createGson() {
        return new Gson();
    }

    /**
     * targetClass wins when both are set, and if neither is set results is left unchanged. For
     * example, a callback built with a class having a name field parses {"name":"a"} into an
     * instance of that class.
     */
    public void parseResponse(String jsonObject) {
        Gson gson = createGson();
        if (targetClass != null) {
            results = gson.fromJson(jsonObject, targetClass);
        } else if (targetType != null) {
            results = gson.fromJson(jsonObject, targetType);
        }
    }

    public abstract void onData(T data);

    /**
     * Final, and the string argument is ignored: subclasses get results, which is null if parsing
     * was skipped because the text was empty.
     */
    @Override
    public final void onSuc(String object) {
        onData(results);
    }

}
