package com.velravex.bannerview.holder;

import android.content.Context;
import android.view.View;

/**
 * 简单的View持有者
 */
public interface SimpleHolder<T> {
    /**
     * 创建View
     * @return
     */
    View createView(Context context);

    /**
     * 显示数据
     * @param context
     * @param position
     * @param data
     */
    void bindView(Context context, int position, T data);
}
