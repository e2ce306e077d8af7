package com.elledor.webtv.module_live.utils.ItemViewDelegete;

import android.content.Context;

import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;

import java.util.List;

/**
 * 文字直播 【视频】 in the default style: a type "1" entry, shown and opened as
 * NanBuVideoItemDelegete does.
 */
public class VideoItemDelegete extends NanBuVideoItemDelegete {

    public VideoItemDelegete(Context context, List<TeleTextLiveBean> items) {
        super(context, items);
    }
}
