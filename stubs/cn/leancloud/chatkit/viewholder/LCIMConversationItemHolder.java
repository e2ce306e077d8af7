// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// A row of the conversation list: name, last message and its time. A tap posts
// LCIMClickMessageEvent and a long press LCIMConversationItemLongClickEvent on EventBus.
package cn.leancloud.chatkit.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.leancloud.chatkit.R;
import cn.leancloud.chatkit.event.LCIMClickMessageEvent;
import cn.leancloud.chatkit.event.LCIMConversationItemLongClickEvent;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;

import com.avos.avoscloud.AVCallback;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This stub's row shows no avatar and no unread count, unlike ChatKit's conversation row, which
 * shows both next to the name, last message and time.
 */
public class LCIMConversationItemHolder extends LCIMCommonViewHolder<AVIMConversation> {

    private final TextView nameView;
    private final TextView contentView;
    private final TextView timeView;
    private AVIMConversation conversation;

    public LCIMConversationItemHolder(ViewGroup parent) {
        super(parent, R.layout.lcim_conversation_item);
        nameView = itemView.findViewById(R.id.lcim_conversation_item_name);
        contentView = itemView.findViewById(R.id.lcim_conversation_item_content);
        timeView = itemView.findViewById(R.id.lcim_conversation_item_time);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LCIMClickMessageEvent(conversation));
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBus.getDefault().post(new LCIMConversationItemLongClickEvent(conversation));
                return true;
            }
        });
    }

    @Override
    public void bindData(final AVIMConversation data) {
        conversation = data;
        nameView.setText(data.getConversationId());
        LCIMConversationUtils.getConversationName(data, new AVCallback<String>() {
            @Override
            protected void internalDone0(String name, AVException e) {
                // The row may have been rebound to another conversation meanwhile.
                if (e == null && conversation == data) {
                    nameView.setText(name);
                }
            }
        });
        AVIMMessage last = data.getLastMessage();
        if (last == null) {
            contentView.setText("");
            timeView.setText("");
        } else {
            contentView.setText(last instanceof AVIMTextMessage ? ((AVIMTextMessage) last).getText()
                    : itemView.getContext().getString(R.string.lcim_unsupported_message));
            timeView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getTimestamp())));
        }
    }
}
