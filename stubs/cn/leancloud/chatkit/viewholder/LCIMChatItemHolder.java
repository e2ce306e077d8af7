// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// A row of a conversation: who sent the message and its text.
package cn.leancloud.chatkit.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.R;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

public class LCIMChatItemHolder extends LCIMCommonViewHolder<AVIMMessage> {

    private final TextView nameView;
    private final TextView contentView;

    public LCIMChatItemHolder(ViewGroup parent) {
        super(parent, R.layout.lcim_chat_item);
        nameView = itemView.findViewById(R.id.lcim_chat_item_name);
        contentView = itemView.findViewById(R.id.lcim_chat_item_content);
    }

    @Override
    public void bindData(AVIMMessage message) {
        boolean mine = message.getFrom() != null && message.getFrom().equals(LCChatKit.getInstance().getCurrentUserId());
        nameView.setText(mine ? itemView.getContext().getString(R.string.lcim_me) : message.getFrom());
        // In this stub every message other than text shows a fixed placeholder, unlike ChatKit,
        // which renders image, audio and location messages in their own row types.
        contentView.setText(message instanceof AVIMTextMessage ? ((AVIMTextMessage) message).getText()
                : itemView.getContext().getString(R.string.lcim_unsupported_message));
    }
}
