/*
 * Declares a single start entry point for presenter-style classes.
 */
package com.elledor.webtv.basiclib.base;

public interface BaseIViewPresenter {
    void start();
}
