/*
 * Renders list rows whose livetype is "interactive", using the same teletext row layout as
 * OmnimediaItemView but always hiding the tag-type and live-status views.
 */
package com.elledor.webtv.module_live.teletext.newlivelist.item;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.module_live.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InteractionItemView implements ItemViewDelegate<LiveRoomBean> {
    private Context context;

    public InteractionItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_list;
    }

    @Override
    public boolean isForViewType(LiveRoomBean item, int position) {
        // getLivetype must not be null here, or equals throws; only the exact lowercase string
        // matches.
        return item.getLivetype().equals("interactive");
    }

    @Override
    public void convert(ViewHolder holder, LiveRoomBean bean, int pos) {
        holder.setText(R.id.item_live_title,bean.getTitle());
        String hitcount = bean.getHitcount();
        // An empty hit count is shown as zero participants; otherwise the raw string is followed
        // by the participant suffix, so "12" shows as 12 participants.
        if(!StringUtils.isEmpty(hitcount)){
            holder.setText(R.id.item_live_friends, hitcount +"人参与");
        }else{
            holder.setText(R.id.item_live_friends, "0人参与");
        }
        ImageView liveImage = (ImageView)holder.getView(R.id.item_live_logo);
        holder.setVisible(R.id.item_live_tagtype,false);
        holder.setVisible(R.id.live_status,false);
        // If the logo fails to load, Glide shows the default large cover instead.
        Glide.with(context).load(bean.getLogo())
                .apply(new RequestOptions().error(R.drawable.cover_large_default)).into(liveImage);
    }
}
