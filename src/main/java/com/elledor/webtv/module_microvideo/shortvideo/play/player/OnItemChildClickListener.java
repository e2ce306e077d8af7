/*
 * Callback for taps on an item's child views, giving the tapped view, its video data and position.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play.player;

import android.view.View;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;

public interface OnItemChildClickListener {
    /**
     * view : 点击的视图
     * video : 短视频元数据
     * position : 点击的position
     */
    void onItemChildClick(View view, ShortVideoBean video, int position);
}
