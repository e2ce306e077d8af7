/*
 * Links SmallVideoActivity to a new SmallVideoModel, which receives this presenter; no further
 * behaviour is defined here.
 */
package com.elledor.webtv.module_news.news.smallvideo;

public class SmallVideoPresenter implements SmallVideoContract.SmallVideoPresenter {

    private SmallVideoActivity activity;
    private SmallVideoModel model;

    public SmallVideoPresenter(SmallVideoActivity activity) {
        this.activity = activity;
        model = new SmallVideoModel(this);
    }
}
