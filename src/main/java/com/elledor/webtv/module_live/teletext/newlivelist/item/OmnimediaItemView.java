/*
 * Renders list rows whose livetype is "liveNews" in the shared teletext row layout, filling title,
 * participant count and logo the same way InteractionItemView does. Unlike that delegate it also
 * shows a status icon picked from the item's numeric status.
 */
package com.elledor.webtv.module_live.teletext.newlivelist.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.module_live.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class OmnimediaItemView implements ItemViewDelegate<LiveRoomBean> {
    private Context context;

    public OmnimediaItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_list;
    }

    @Override
    public boolean isForViewType(LiveRoomBean item, int position) {
        // Matching is exact and needs a non-null livetype.
        return item.getLivetype().equals("liveNews");
    }

    @Override
    public void convert(ViewHolder holder, LiveRoomBean bean, int pos) {
        holder.setText(R.id.item_live_title,bean.getTitle());
        String hitcount = bean.getHitcount();
        if(!StringUtils.isEmpty(hitcount)){
            holder.setText(R.id.item_live_friends, hitcount +"人参与");
        }else{
            holder.setText(R.id.item_live_friends, "0人参与");
        }
        ImageView liveImage = (ImageView)holder.getView(R.id.item_live_logo);
        holder.setVisible(R.id.item_live_tagtype,false);
        ImageView liveStatus = (ImageView)holder.getView(R.id.live_status);
        Glide.with(context).load(bean.getLogo())
                .apply(new RequestOptions().error(R.drawable.cover_large_default)).into(liveImage);
        // The status string must parse as a base-10 int, so "2" gives 2; any other text makes
        // parseInt throw.
        int livestatus = Integer.parseInt(bean.getStatus());
        // Statuses 2, 3, 6 and 7 show icon_lives_live, icon_lives_end, icon_lives_forecast and
        // icon_lives_review in that order; any other value sets the view to GONE, which also hides
        // an icon left over from a recycled holder.
        switch (livestatus){
            case 2:
                liveStatus.setVisibility(View.VISIBLE);
                liveStatus.setImageResource(R.drawable.icon_lives_live);
                break;
            case 3:
                liveStatus.setVisibility(View.VISIBLE);
                liveStatus.setImageResource(R.drawable.icon_lives_end);
                break;
            case 6:
                liveStatus.setVisibility(View.VISIBLE);
                liveStatus.setImageResource(R.drawable.icon_lives_forecast);
                break;
            case 7:
                liveStatus.setVisibility(View.VISIBLE);
                liveStatus.setImageResource(R.drawable.icon_lives_review);
                break;
            default:
                liveStatus.setVisibility(View.GONE);
                break;

        }
    }
}
