/*
 * Renders a comment bean written by anyone other than the logged-in user in the "other" item
 * layout, with text, nickname and a circle-cropped avatar. Its isForViewType is the exact negation
 * of the own-message delegate's check, so for each bean the multi-type adapter picks exactly one
 * of the two delegates. convert fills the layout named by getItemViewLayoutId.
 */
package com.elledor.webtv.module_live.teletext.chatroom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextMessageBean;
import com.elledor.webtv.module_live.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 别人聊天视图适配器
 */
public class TeleTextCommentOtherAdapter implements ItemViewDelegate<TeleTextMessageBean> {
    private Context context;

    public TeleTextCommentOtherAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_comment_other;
    }

    @Override
    public boolean isForViewType(TeleTextMessageBean item, int position) {
        String username=CommonUtils.getInstance().getUsername();
        // Compared ignoring case, so usernames differing only in letter case count as the same
        // user and use the own layout.
        if (!item.getUsername().equalsIgnoreCase(username)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, TeleTextMessageBean teleTextMessageBean, int position) {
        holder.setText(R.id.item_content, teleTextMessageBean.getMessage());
        // The nickname goes into item_nickname here, while the own layout uses nickName; both
        // layouts name the avatar view my_icon.
        holder.setText(R.id.item_nickname,teleTextMessageBean.getNickname());
        // The same avatar loading as the own layout: circle crop, with the default head image as
        // placeholder and when the load fails.
        Glide.with(context).load(teleTextMessageBean.getLogo())
                .apply(new RequestOptions().transform(new GlideCircleTransform(context))
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default))
                .into((ImageView) holder.getView(R.id.my_icon));
    }
}
