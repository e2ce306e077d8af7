package com.elledor.webtv.module_live.utils.ItemViewDelegete;

import android.content.Context;

import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;

import java.util.List;

/**
 * 文字直播普通【单张图片】: a type "0" entry with exactly one image, which the grid of
 * MoreIconItemDelegete shows alone.
 */
public class SingleIconItemDelegete extends MoreIconItemDelegete {

    public SingleIconItemDelegete(Context context, List<TeleTextLiveBean> items) {
        super(context, items);
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean bean, int position) {
        return "0".equalsIgnoreCase(bean.getType()) && bean.getImages().size() == 1;
    }
}
