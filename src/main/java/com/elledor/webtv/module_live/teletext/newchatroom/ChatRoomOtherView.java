/*
 * Renders a chat message written by anyone other than the signed-in user as one row type of a
 * multi-type RecyclerView adapter. The adapter asks each delegate through isForViewType, and this
 * one claims every message whose username differs from the current username, ignoring case.
 * convert then fills in the message text, the formatted nickname and a round avatar. Because its
 * test negates the one in ChatRoomMyView, each message goes to exactly one of the two layouts.
 */
package com.elledor.webtv.module_live.teletext.newchatroom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextMessageBean;
import com.elledor.webtv.module_live.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ChatRoomOtherView implements ItemViewDelegate<TeleTextMessageBean> {
    private Context context;

    public ChatRoomOtherView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_comment_other;
    }

    @Override
    public boolean isForViewType(TeleTextMessageBean item, int position) {
        String phone = CommonUtils.getInstance().getUsername();
        // The current username is fetched per call, so rows bound after a login or logout are
        // sorted by the new identity.
        return !item.getUsername().equalsIgnoreCase(phone);
    }

    @Override
    public void convert(ViewHolder holder, TeleTextMessageBean teleTextMessageBean, int position) {
        holder.setText(R.id.item_content, teleTextMessageBean.getMessage());
        holder.setText(R.id.item_nickname, StringUtils.formatNickName(teleTextMessageBean.getNickname()));

        ImageView meImageView = holder.getView(R.id.my_icon);
        // The avatar loads asynchronously into the row's icon view, falling back to the default
        // head image both while loading and on failure.
        Glide.with(context).load(teleTextMessageBean.getLogo())
                .apply(new RequestOptions()
                        .transform(new GlideCircleTransform(context))
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(context))).into(meImageView);
    }
}
