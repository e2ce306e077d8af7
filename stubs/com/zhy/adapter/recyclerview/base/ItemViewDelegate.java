/*
 * Stand-in for the base-rvadapter library (com.zhy.adapter.recyclerview), not on any reachable
 * registry. One row type of a MultiItemTypeAdapter: its layout, the test that picks it for an
 * item, and the bind. Row classes of the app implement it under the plain names or under the
 * short ones (b, d, f); each name defaults to the other so either set is enough.
 */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    default int getItemViewLayoutId() {
        return b();
    }

    default boolean isForViewType(T item, int position) {
        return d(item, position);
    }

    default void convert(ViewHolder holder, T t, int position) {
        f(holder, t, position);
    }

    default int b() {
        throw new IllegalStateException(getClass().getName() + " gives no item layout");
    }

    default boolean d(T item, int position) {
        return false;
    }

    default void f(ViewHolder holder, T t, int position) {
    }
}
