/*
 * Small-video model that stores its presenter back-reference and defines no operations of its own.
 */
package com.elledor.webtv.module_news.news.smallvideo;

public class SmallVideoModel implements SmallVideoContract.SmallVideoModel {

    private SmallVideoPresenter presenter;

    public SmallVideoModel(SmallVideoPresenter presenter) {
        this.presenter = presenter;
    }
}
