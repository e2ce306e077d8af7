// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core), which no reachable registry
// serves. Look of the share board; the stand-in board is a plain list dialog, so of these only
// the cancel button setting has an effect.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int SHAREBOARD_POSITION_CENTER = 1;
    public static final int SHAREBOARD_POSITION_BOTTOM = 2;
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;

    private boolean cancelButtonVisible = true;

    public ShareBoardConfig setShareboardPostion(int position) {
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        this.cancelButtonVisible = visible;
        return this;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }
}
