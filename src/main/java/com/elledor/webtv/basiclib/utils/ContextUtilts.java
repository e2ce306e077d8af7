/*
 * Lazily created singleton that holds one mutable Context for code without direct access to one.
 * peekInstance returns null until getInstance or setInstance runs. setInstance can replace or
 * clear the shared instance, which also drops the stored context.
 */
package com.elledor.webtv.basiclib.utils;

import android.content.Context;

public class ContextUtilts {
    /**
     * 主要完成传递context
     */
    private static ContextUtilts instance = null;

    /**
     * @return ContextUtilts实例instance
     */
    public static ContextUtilts peekInstance() {
        return instance;
    }

    /**
     * 构造方法私有化
     * 避免在类外创建实例
     */
    private ContextUtilts() {

    }

    public static ContextUtilts getInstance() {
        if (instance == null) {
            instance = new ContextUtilts();
        }
        return instance;
    }


    public static void setInstance(ContextUtilts instance) {
        ContextUtilts.instance = instance;
    }

    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
