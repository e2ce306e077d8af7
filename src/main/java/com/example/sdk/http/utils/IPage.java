/*
 * Holder for a page value that a callback can store and read back.
 */
package com.example.sdk.http.utils;

public interface IPage<T> {
    void setPage(T page);

    T getPage();
}
