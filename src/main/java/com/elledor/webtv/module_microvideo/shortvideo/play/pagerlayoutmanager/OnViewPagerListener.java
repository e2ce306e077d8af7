package com.elledor.webtv.module_microvideo.shortvideo.play.pagerlayoutmanager;

/**
 * Callbacks from ViewPagerLayoutManager as pages attach, detach and settle.
 */
public interface OnViewPagerListener {
    /**
     * 释放监听
     * 释放视图的时候会回调这里
     */
    void onPageDetached();

    /**
     * @param isBottom true to bottom; false to top
     */
    void onPageAttached(boolean isBottom, int position);

    /**
     * 被选中的时候会回调这里
     * @param position item选中的位置
     * @param isBottom 是否选中的为最后一个
     */
    void onPageSelected(int position, boolean isBottom);
}
