// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core), which no reachable registry
// serves. A share thumbnail given as an image url or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    public String toUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }
}
