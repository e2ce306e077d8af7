/*
 * Stand-in for the base-rvadapter library (com.zhy.adapter.recyclerview), not on any reachable
 * registry. One row type of a MultiItemTypeAdapter: its layout, the test that picks it for an
 * item, and the bind.
 */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    default int getItemViewLayoutId() {
        throw new IllegalStateException(getClass().getName() + " gives no item layout");
    }

    default boolean isForViewType(T item, int position) {
        return false;
    }

    default void convert(ViewHolder holder, T t, int position) {
    }
}
