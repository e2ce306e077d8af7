/*
 * Shows a live teletext chat room as a scrolling comment list and sends the user's own comments
 * into it. Setup is a chain of callbacks: initView calls openClient, a successful open calls
 * fetchConversation, a found conversation leads to joinChatRoom, and a successful join requests
 * the latest ten messages. Any failure along the way switches the loading layout to its error
 * state, and reload restarts from the first stage not yet done. Incoming text and successfully
 * sent comments both reach getMessage through the event bus and are appended, while
 * pull-to-refresh prepends older pages through the shared historyCallback.
 */
package com.elledor.webtv.module_live.teletext.chatroom;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationsQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextMessageBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.elledor.webtv.module_live.common.TeleTextInterface;
import com.elledor.webtv.module_live.utils.Event;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图文直播评论列表
 */
public class TeleTextCommentFragment extends ViewPageFragment implements TeleTextInterface.TeleTextComment {

    @BindView(R2.id.comment_refresh)
    public SmartRefreshLayout commentRefresh;
    @BindView(R2.id.chat_room)
    public RecyclerView chatRoom;//聊天室
    @BindView(R2.id.layout)
    public LoadingLayout layout;

    private String conversationId;//聊天室ID
    private AVIMConversation conversation;//图文直播聊天室会话
    /**
     * Anchor for paging back: set to the first element of each non-empty history page and passed
     * to queryMessages on refresh; while it is null, refresh queries nothing.
     */
    private AVIMMessage oldestMessage;
    /**
     * Set once the client has opened; reload checks it to skip reopening the client.
     */
    private boolean clientReady = false;
    /**
     * Backing list handed to the adapter in initView and only mutated in place afterwards, so each
     * change must be followed by a notify call on the adapter.
     */
    private LinkedList<TeleTextMessageBean> messageBeans;//消息实体列表
    private AVIMClient client;
    private List<AVIMMessage> messages;//当前消息
    private MultiItemTypeAdapter<TeleTextMessageBean> adapter;
    private String clientId;
    private AVIMMessageOption messageOption;//消息发送选项
    private TeleTextMessageHandler messageHandler;
    /**
     * "0" turns nested scrolling of the list on; any other value, including null, turns it off.
     */
    private String roomType;

    //搜索历史消息的回调
    private AVIMMessagesQueryCallback historyCallback = new AVIMMessagesQueryCallback() {
        @Override
        public void done(List<AVIMMessage> list, AVIMException e) {
            if (e == null) {
                if (list != null && !list.isEmpty()) {
                    //把获取到的消息集合添加到正在显示的消息集合开头
                    oldestMessage = list.get(0);
                    messages = list;
                    // Reversing and then inserting each item at index 0 keeps the page order: for
                    // a page [a, b, c] the loop sees c, b, a and the list head ends up as a, b, c,
                    // followed by the beans already shown.
                    Collections.reverse(messages);
                    // Captured before inserting so that only the first load scrolls to the bottom;
                    // later refresh pages are prepended without jumping away from the user's
                    // place.
                    boolean isEmpty = messageBeans.isEmpty();
                    for (AVIMMessage avimMessage : messages) {
                        // Non-text messages and messages without attrs are skipped, so they never
                        // reach the adapter.
                        AVIMTextMessage textMessage = avimMessage instanceof AVIMTextMessage ? (AVIMTextMessage) avimMessage : null;
                        if (textMessage != null && textMessage.getAttrs() != null) {
                            messageBeans.add(0, toMessageBean(avimMessage));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (isEmpty) {
                        chatRoom.scrollToPosition(messageBeans.size() - 1);
                    }
                } else {
                    Toasty.normal(getContext(), "没有更多了").show();
                }
            } else {
                Toasty.error(getContext(), e.getMessage() == null ? "null" : e.getMessage()).show();
            }
        }
    };

    /**
     * 加入聊天室
     */
    private void joinChatRoom() {
        // Only a successful join requests the first ten messages and shows the content; the
        // messages themselves arrive later in historyCallback.
        conversation.join(new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e == null) {
                    conversation.queryMessages(10, historyCallback);
                    layout.setStatus(LoadingLayout.Success);
                } else {
                    layout.setStatus(LoadingLayout.Error);
                }
            }
        });
    }

    /**
     * 登陆评论服务
     */
    private void openClient() {
        // Opens the IM client under clientId, which initView sets before calling this; on success
        // the client is kept and the conversation lookup starts.
        LCChatKit.getInstance().open(clientId, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    client = avimClient;
                    clientReady = true;
                    if (null != client) {
                        //client准备好后立即建立用于聊天的会话
                        fetchConversation();
                    }
                } else {
                    layout.setStatus(LoadingLayout.Error);
                }

            }
        });
    }

    /**
     * 获取会话列表
     */
    private void fetchConversation() {
        AVIMConversationsQuery query = client.getConversationsQuery();
        // Matching on objectId yields at most one conversation, so the first result is used and an
        // empty result is treated like an error.
        query.whereEqualTo("objectId", conversationId);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                if (e == null) {
                    if (list != null && !list.isEmpty()) {
                        //因为选择了一个conv，所以这个conv应该为一个元素的collection
                        conversation = list.get(0);
                        joinChatRoom();
                    } else {
                        layout.setStatus(LoadingLayout.Error);
                    }
                } else {
                    layout.setStatus(LoadingLayout.Error);
                }
            }
        });
    }

    /**
     * 初始化各组件
     */
    private void initView() {
        Bundle args = getArguments();
        // Values already set by newInstance win; after the system recreates the fragment the
        // fields are null and the values come from the arguments.
        if (args != null && conversationId == null) {
            conversationId = args.getString("conversationId");
            roomType = args.getString("roomType");
        }
        //修改loading状态
        layout.setErrorText("连接聊天室失败");
        layout.setReloadButtonText("点击重连");
        layout.setStatus(LoadingLayout.Loading);

        // setNestedScrollingEnabled is only applied on Lollipop and later; older devices keep the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ("0".equals(roomType)) {
                chatRoom.setNestedScrollingEnabled(true);
            } else {
                chatRoom.setNestedScrollingEnabled(false);
            }

        }
        //注册聊天监听
        messageHandler = new TeleTextMessageHandler();
        // Both registrations are undone in onDestroy; they happen here once per instance because
        // onCreateView calls initView only while rootView is still null.
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, messageHandler);
        BusFactory.getBus().register(this);//注册eventbus
        //初始化消息列表
        messageBeans = new LinkedList<>();
        //注册评论适配器
        adapter = new MultiItemTypeAdapter<TeleTextMessageBean>(getContext(), messageBeans);
        // The two delegates' isForViewType checks are exact opposites, so each bean matches one
        // layout: the own layout when its username equals the logged-in username, ignoring case,
        // and the other layout otherwise.
        adapter.addItemViewDelegate(new TeleTextCommentMyAdapter(getContext()));
        adapter.addItemViewDelegate(new TeleTextCommentOtherAdapter(getContext()));
        //初始化评论View的样式
        chatRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        chatRoom.setAdapter(adapter);
        //配置下拉刷新
        commentRefresh.setIgnoredSwitch1(true);
        commentRefresh.setIgnoredSwitch3(true);
        commentRefresh.setIgnoredSwitch4(true);
        commentRefresh.setEnableLoadMore(false);
        commentRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        commentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without an anchor (no page loaded yet) or without a conversation, a pull does
                // not query anything.
                if (oldestMessage != null) {
                    if (conversation != null) {
                        conversation.queryMessages(oldestMessage.getMessageId(), oldestMessage.getTimestamp(), 10, historyCallback);
                    }
                }
                // The header closes at once, independent of the query; the older page arrives
                // later through historyCallback.
                commentRefresh.finishRefresh();
            }
        });

        //重新加载
        this.layout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Resumes setup at the first stage that failed: reopen the client, refetch the
                // conversation, or only rejoin it.
                if (clientReady) {//如果已经成功打开过client,但对话等获取失败，则不再执行oepn
                    if (conversation == null) {//如果对象为null，则需要重新fetch对象
                        fetchConversation();
                    } else {
                        joinChatRoom();
                    }
                } else {
                    openClient();
                }
            }
        });
        //配置消息优先级
        messageOption = new AVIMMessageOption();
        messageOption.setPriority(AVIMMessageOption.MessagePriority.Normal);
        // The IM client id is the user's nickname, or a fixed guest name when the nickname is
        // empty.
        String nickName = CommonUtils.getInstance().getNickName();
        if (StringUtils.isNotEmpty(nickName)) {
            clientId = nickName;
        } else {
            clientId = "游客";
        }
        // Called last, after the adapter, layout and handlers exist, because the callbacks it
        // starts update them.
        openClient();
    }

    /**
     * 实例化fragment
     *
     * @return 片段
     */
    public static TeleTextCommentFragment newInstance(String conversationId, String roomType) {
        // Arguments are stored in fields and also in a Bundle, so they are restored if the
        // system recreates the fragment.
        TeleTextCommentFragment commentFragment = new TeleTextCommentFragment();
        Bundle args = new Bundle();
        args.putString("conversationId", conversationId);
        args.putString("roomType", roomType);
        commentFragment.setArguments(args);
        commentFragment.setConversationId(conversationId);
        commentFragment.setRoomType(roomType);
        return commentFragment;
    }

    /**
     * 消息实体转换类
     *
     * @return 消息实体
     */
    private TeleTextMessageBean toMessageBean(AVIMMessage message) {
        // Callers must pass a text message, since the cast below fails on any other type; both
        // callers check this and that attrs is non-null before calling.
        TeleTextMessageBean messageBean = new TeleTextMessageBean();
        AVIMTextMessage textMessage = (AVIMTextMessage) message;
        // Each field falls back when its attribute is missing, e.g. attrs {id: "u1"} with no
        // headIcon or nickName gives logo "默认", username "u1" and the nickname
        // formatUsername("u1").
        if (textMessage != null && textMessage.getAttrs() != null && textMessage.getAttrs().get("headIcon") != null) {
            String headIcon = textMessage.getAttrs().get("headIcon").toString();
            messageBean.setLogo(headIcon);
        } else {
            messageBean.setLogo("默认");
        }

        if (textMessage != null && textMessage.getAttrs() != null && textMessage.getAttrs().get("id") != null) {
            String id = textMessage.getAttrs().get("id").toString();
            messageBean.setUsername(id);
        } else {
            messageBean.setUsername("未知");
        }

        if (textMessage != null && textMessage.getAttrs() != null && textMessage.getText() != null) {
            String text = textMessage.getText();
            messageBean.setMessage(text);
        } else {
            messageBean.setMessage("");
        }
        //用户昵称
        if (textMessage != null && textMessage.getAttrs() != null && textMessage.getAttrs().get("nickName") != null) {
            String nickName = textMessage.getAttrs().get("nickName").toString();
            messageBean.setNickname(nickName);
        } else {
            String nickName = StringUtils.formatUsername(messageBean.getUsername());
            messageBean.setNickname(nickName);
        }
        return messageBean;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    @Override
    public void onCommentSent(String comment) {
        // The attrs carry the sender's nickname, head icon and username, which toMessageBean reads
        // when the message is shown.
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(comment);
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", CommonUtils.getInstance().getNickName());
        map.put("headIcon", CommonUtils.getInstance().getHeadIcon());
        map.put("id", CommonUtils.getInstance().getUsername());
        message.setAttrs(map);
        if (conversation != null) {
            conversation.sendMessage(message, messageOption, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    if (e == null) {
                        // On success the sent message is posted to the bus, so it reaches the list
                        // through getMessage, the same path incoming text takes.
                        BusFactory.getBus().post(new Event.TeleTextEventMessage(message));
                    } else {
                        Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // With no conversation, sending is impossible; the error state's reload button lets
            // the user retry the setup.
            layout.setStatus(LoadingLayout.Error);
            Toast.makeText(getActivity(), "连接聊天室失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delivered on the main thread whatever thread posted the event, which the adapter and
     * RecyclerView calls below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.TeleTextEventMessage textEventMessage) {
        if (textEventMessage != null && textEventMessage.getMessage() != null) {
            AVIMTextMessage hMessage = (AVIMTextMessage) textEventMessage.getMessage();
            if (hMessage != null && hMessage.getAttrs() != null) {
                // New messages go to the end of the list, and only the single inserted row is
                // notified and scrolled into view.
                messageBeans.add(toMessageBean(textEventMessage.getMessage()));
                adapter.notifyItemInserted(messageBeans.size() - 1);
                chatRoom.scrollToPosition(messageBeans.size() - 1);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView and reused, so binding and initView run only on
        // the first call for this instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_teletext_comment, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);//解注册eventbus
        // Undoes the handler registration made in initView, so the handler no longer posts to the
        // bus for this fragment.
        AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, messageHandler);
        LCChatKit.getInstance().close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {

            }
        });
        // rootView is kept across view creation, so it is detached from whatever container still
        // holds it.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume, so each start is paired with an end for the
        // same page.
        MobclickAgent.onPageEnd("图文直播聊天室");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("图文直播聊天室");
        MobclickAgent.onResume(getContext());
    }

}
