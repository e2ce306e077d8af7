/*
 * Renders a chat message written by the signed-in user as one row type of a multi-type
 * RecyclerView adapter. The adapter calls isForViewType for each message to pick a delegate. This
 * one claims the message when its username equals the current username, ignoring case. convert
 * then fills in the text, the formatted nickname and a round avatar. Its test is the exact
 * negation of the one in ChatRoomOtherView, so each message matches exactly one of the two.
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

public class ChatRoomMyView implements ItemViewDelegate<TeleTextMessageBean> {
    private Context context;

    public ChatRoomMyView(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_comment_me;
    }

    @Override
    public boolean isForViewType(TeleTextMessageBean item, int position) {
        // The username is read on every call, so a login change affects rows bound afterwards;
        // case is ignored, so "Abc" and "abc" match.
        String phone = CommonUtils.getInstance().getUsername();
        return item.getUsername().equalsIgnoreCase(phone);
    }

    @Override
    public void convert(ViewHolder holder, TeleTextMessageBean teleTextMessageBean, int position) {
        holder.setText(R.id.item_content, teleTextMessageBean.getMessage());
        holder.setText(R.id.nickName, StringUtils.formatNickName(teleTextMessageBean.getNickname()));

        ImageView meImageView = holder.getView(R.id.my_icon);
        // Glide loads the avatar asynchronously and crops it round, showing the default head image
        // while loading and again if the load fails.
        Glide.with(context).load(teleTextMessageBean.getLogo())
                .apply(new RequestOptions()
                        .transform(new GlideCircleTransform(context))
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(context))).into(meImageView);

    }


}
