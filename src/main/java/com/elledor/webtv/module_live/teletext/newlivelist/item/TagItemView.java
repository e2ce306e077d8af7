/*
 * Renders section header rows (livetype "tag") for the new live list. The item's type picks the
 * header title, and a More button, shown only for limited sections, opens the full teletext list
 * when the type is "1".
 */
package com.elledor.webtv.module_live.teletext.newlivelist.item;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TagItemView implements ItemViewDelegate<LiveRoomBean> {
    private Context context;

    public TagItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_newlive_list_tag;
    }

    @Override
    public boolean isForViewType(LiveRoomBean item, int position) {
        return item.getLivetype().equals("tag");
    }

    @Override
    public void convert(ViewHolder holder, final LiveRoomBean bean, int pos) {
        // Type "1" gets the omnimedia live title; every other type, including unexpected ones,
        // gets the interactive live title.
        if(bean.getType().equals("1")){
            holder.setText(R.id.live_tag_title,"全媒体直播");
        }else{
            holder.setText(R.id.live_tag_title,"互动直播");
        }
        // The listener is replaced on each bind, so a recycled holder always acts on its current
        // bean.
        holder.getView(R.id.live_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type "1" navigates, passing the title in the bundle; for other types the
                // click does nothing.
                if(bean.getType().equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putString("title","全媒体直播");
                    RouterManager.router("/live/teletextList",bundle);
                }

            }
        });
        if(bean.isLimited()){
            holder.setVisible(R.id.live_more,true);
        }else{
            holder.setVisible(R.id.live_more,false);
        }
    }
}
