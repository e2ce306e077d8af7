package com.elledor.webtv.module_circle.utils.itemview;

import android.app.Activity;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

/**
 * The video post row of a user's circle page: the feed's row over the page's topic list.
 */
public class ItemCircleUserVideo extends ItemVideoView {

    public ItemCircleUserVideo(Activity activity, List<CircleHomeBean> topics) {
        super(activity, true);
    }
}
