// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core), which no reachable registry
// serves. The platforms the app offers; the label is what the stand-in share board shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ"),
    QZONE("QQ空间"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
