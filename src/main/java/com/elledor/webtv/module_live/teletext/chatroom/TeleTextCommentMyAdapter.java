/*
 * Renders a comment bean written by the logged-in user in the "me" item layout: message text,
 * nickname and a circle-cropped avatar. The multi-type adapter asks isForViewType for each bean,
 * this delegate claims the beans whose username equals the current username ignoring case, and the
 * other-user delegate claims the rest. convert then fills the layout chosen by
 * getItemViewLayoutId.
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
 * 自己聊天视图适配器
 */
public class TeleTextCommentMyAdapter implements ItemViewDelegate<TeleTextMessageBean> {
    private Context context;

    public TeleTextCommentMyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_comment_me;
    }

    @Override
    public boolean isForViewType(TeleTextMessageBean item, int position) {
        // The current username is read on every check, so a change of login affects rows bound
        // afterwards.
        String username= CommonUtils.getInstance().getUsername();
        if (item.getUsername().equalsIgnoreCase(username)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, TeleTextMessageBean teleTextMessageBean, int position) {
        holder.setText(R.id.item_content, teleTextMessageBean.getMessage());
        // In this layout the nickname view has the id nickName, unlike item_nickname in the
        // other-user layout.
        holder.setText(R.id.nickName,teleTextMessageBean.getNickname());
        // The avatar is loaded from the bean's logo and cropped to a circle; the default head
        // image shows while loading and when the load fails.
        Glide.with(context).load(teleTextMessageBean.getLogo())
                .apply(new RequestOptions().transform(new GlideCircleTransform(context))
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default))
                .into((ImageView) holder.getView(R.id.my_icon));
    }
}
