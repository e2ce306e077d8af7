// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// The chat screen of one conversation: its history from the IM server, messages arriving from
// others, and an input line that sends text messages.
package cn.leancloud.chatkit.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.R;
import cn.leancloud.chatkit.adapter.LCIMCommonListAdapter;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.viewholder.LCIMChatItemHolder;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class LCIMConversationFragment extends Fragment {

    private static final int PAGE_SIZE = 20;

    private AVIMConversation conversation;
    private RecyclerView messageList;
    private EditText input;
    private final LCIMCommonListAdapter<AVIMMessage> adapter = new LCIMCommonListAdapter<>(LCIMChatItemHolder.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lcim_conversation_fragment, container, false);
        messageList = root.findViewById(R.id.lcim_message_list);
        input = root.findViewById(R.id.lcim_input_text);
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageList.setAdapter(adapter);
        root.findViewById(R.id.lcim_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(input.getText().toString());
            }
        });
        EventBus.getDefault().register(this);
        loadHistory();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        messageList = null;
    }

    public void setConversation(AVIMConversation conversation) {
        this.conversation = conversation;
        adapter.setDataList(null);
        adapter.notifyDataSetChanged();
        loadHistory();
    }

    private void loadHistory() {
        if (conversation == null || messageList == null) {
            return;
        }
        final AVIMConversation requested = conversation;
        // Only the newest PAGE_SIZE messages are fetched, and only once per conversation; this
        // stub has no way to page back to older history, unlike ChatKit, which loads earlier
        // messages on pull-to-refresh.
        conversation.queryMessages(PAGE_SIZE, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                if (requested != conversation || messageList == null) {
                    return;
                }
                if (e != null) {
                    Toast.makeText(messageList.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                adapter.setDataList(messages);
                adapter.notifyDataSetChanged();
                scrollToLast();
            }
        });
    }

    /**
     * Only text can be sent from this stub's input line, unlike ChatKit, whose input bar can also
     * send images, audio and location.
     */
    private void sendText(final String text) {
        if (conversation == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        final AVIMConversation target = conversation;
        target.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    if (messageList != null) {
                        Toast.makeText(messageList.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                LCIMConversationItemCache.getInstance().insertConversation(target.getConversationId());
                if (target == conversation && messageList != null) {
                    input.setText("");
                    append(message);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LCIMIMTypeMessageEvent event) {
        if (conversation != null && event.conversation != null
                && conversation.getConversationId().equals(event.conversation.getConversationId())) {
            append(event.message);
        }
    }

    private void append(AVIMMessage message) {
        adapter.getDataList().add(message);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        scrollToLast();
    }

    private void scrollToLast() {
        if (adapter.getItemCount() > 0) {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
