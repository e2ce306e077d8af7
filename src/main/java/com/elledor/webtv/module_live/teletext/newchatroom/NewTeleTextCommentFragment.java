/*
 * Shows a live chat room as a RecyclerView of messages and keeps it in step with a NewChatRoomUtil
 * connection. Connection callbacks never touch views: they queue incoming messages and post a code
 * to a main-looper handler. There, code 0 drains the queue into the list, 1 shows the error state
 * and 2 empties the list once connected. checkLogin sets the user or guest identity and the room
 * id before joining, and it runs again on reload and after a login event. initViews builds the
 * list and adapter before initChatRoom starts the connection, since the handler uses both.
 */
package com.elledor.webtv.module_live.teletext.newchatroom;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextMessageBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.common.TeleTextInterface;
import com.elledor.webtv.module_live.teletext.newchatroom.roomutil.ChatRoomConnectListener;
import com.elledor.webtv.module_live.teletext.newchatroom.roomutil.NewChatRoomUtil;
import com.elledor.webtv.module_live.utils.Event;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTeleTextCommentFragment extends ViewPageFragment implements TeleTextInterface.TeleTextComment {
    @BindView(R.id.comment_refresh)
    public SmartRefreshLayout commentRefresh;
    @BindView(R.id.chat_room)
    public RecyclerView chatRoom;
    @BindView(R.id.newmessage)
    public ImageView newmessage;
    @BindView(R.id.layout)
    public LoadingLayout layout;

    /**
     * Reads the messages list directly, so every change to that list must be followed by a notify
     * call on the main thread.
     */
    private MultiItemTypeAdapter<TeleTextMessageBean> adapter;

    private List<TeleTextMessageBean> messages;
    /**
     * "0" turns nested scrolling on for the list; any other value, null included, turns it off.
     */
    private String type;

    private String roomId;
    private NewChatRoomUtil chatRoomUtil;
    /**
     * Hands messages from the connect listener to the main-thread handler; a ConcurrentLinkedQueue
     * lets offer and poll run from different threads without locking.
     */
    private ConcurrentLinkedQueue<TeleTextMessageBean> pendingMessages;
    /**
     * Bound to the main looper, so handleMessage and every view change it makes run on the UI
     * thread.
     */
    private Handler handler = new MyHandler(this, Looper.getMainLooper());

    // 自定义Handler类
    public static class MyHandler extends Handler {
        /**
         * Held weakly, so a queued message does not keep the fragment reachable; once the fragment
         * is collected, handling does nothing.
         */
        private final WeakReference<NewTeleTextCommentFragment> fragmentRef;

        public MyHandler(NewTeleTextCommentFragment fragment, Looper looper) {
            super(looper);
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewTeleTextCommentFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // 处理评论队列
                    if (!fragment.pendingMessages.isEmpty()) {
                        // Measured before inserting: true only if the list is already at its
                        // bottom, so a reader who has scrolled up is not pulled down.
                        boolean shouldScroll = !fragment.chatRoom.canScrollVertically(1);

                        // Drains every queued message in one pass, so when several code-0 messages
                        // are posted for one burst, the later ones find an empty queue and skip.
                        while (!fragment.pendingMessages.isEmpty()) {
                            TeleTextMessageBean bean = fragment.pendingMessages.poll();
                            fragment.messages.add(bean);

                            String phone = CommonUtils.getInstance().getUsername();
                            if (bean.getUsername().equalsIgnoreCase(phone)) {
                                // A message from the current user always scrolls to the end, even
                                // when the reader had scrolled up.
                                shouldScroll = true;
                            }
                            // Each bean is appended, so its position is the last index; with 5
                            // items after the add, position 4 is notified.
                            fragment.adapter.notifyItemInserted(fragment.adapter.getItemCount() - 1);
                        }

                        if (shouldScroll) {
                            fragment.updateNewMessageVisibility(View.GONE);
                            fragment.chatRoom.scrollToPosition(fragment.adapter.getItemCount() - 1);
                        } else {
                            // Otherwise the new-message icon appears and stays until the reader
                            // taps it or scrolls to the bottom.
                            fragment.updateNewMessageVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 1:
                    // 处理连接失败
                    fragment.layout.setStatus(LoadingLayout.Error);
                    fragment.layout.setErrorText("连接失败，点击重连！");
                    break;
                case 2:
                    // 处理成功连接
                    fragment.messages.clear();
                    fragment.updateNewMessageVisibility(View.GONE);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.layout.setStatus(LoadingLayout.Success);
                    break;
            }
        }
    }

    /**
     * The identity must be set on chatRoomUtil before joinRoom. A guest gets a fixed name and an
     * empty logo. A failed login check shows a toast and posts code 1 for the error state.
     */
    private void checkLogin() {
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginState(boolean success) {
                String nickName = CommonUtils.getInstance().getNickName();
                String avatar = CommonUtils.getInstance().getAvatar();
                if (success) {
                    String phone = CommonUtils.getInstance().getUsername();
                    chatRoomUtil.setUsername(phone);
                    chatRoomUtil.setNickname(nickName);
                    chatRoomUtil.setLogo(avatar);
                    chatRoomUtil.setRoomId(roomId);
                } else {
                    chatRoomUtil.setUsername("游客");
                    chatRoomUtil.setNickname("游客");
                    chatRoomUtil.setLogo("");
                    chatRoomUtil.setRoomId(roomId);
                }
                chatRoomUtil.joinRoom();
            }

            @Override
            public void onFailure(String error) {
                Toasty.error(getActivity(), "网络错误").show();
                handler.sendEmptyMessage(1);
            }
        });
    }

    private void initViews() {
        Bundle args = getArguments();
        // Arguments are used only when the setters from newInstance did not already fill roomId,
        // as after the fragment is recreated with its default constructor.
        if (args != null && roomId == null) {
            roomId = args.getString("roomId");
            type = args.getString("type");
        }
        layout.setStatus(LoadingLayout.Loading);
        // setNestedScrollingEnabled is called only on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ("0".equals(type)) {
                chatRoom.setNestedScrollingEnabled(true);
            } else {
                chatRoom.setNestedScrollingEnabled(false);
            }
        }

        chatRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        messages = new ArrayList<>();
        commentRefresh.setIgnoredSwitch1(true);
        commentRefresh.setIgnoredSwitch3(true);
        commentRefresh.setEnableLoadMore(false);
        commentRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Pulling down reloads nothing; the header is just dismissed after 1500 ms.
        commentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentRefresh.finishRefresh();
                    }
                }, 1500);
            }
        });

        layout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                layout.setStatus(LoadingLayout.Loading);
                // A joined room is reconnected; otherwise login is checked again, which sets the
                // identity and then joins.
                if (chatRoomUtil.isJoined()) {
                    chatRoomUtil.reconnect();
                } else {
                    checkLogin();
                }
            }
        });

        newmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateNewMessageVisibility(View.GONE);
                chatRoom.scrollToPosition(adapter.getItemCount() - 1);
            }
        });

        chatRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 列表静止且已到底部时隐藏新消息提示
                    if (!chatRoom.canScrollVertically(1)) {
                        updateNewMessageVisibility(View.GONE);
                    }
                }
            }
        });

        // Both delegates share the messages list, and each message goes to exactly one of them by
        // comparing its username with the current one.
        adapter = new MultiItemTypeAdapter<>(getContext(), messages);
        adapter.addItemViewDelegate(new ChatRoomMyView(getContext()));
        adapter.addItemViewDelegate(new ChatRoomOtherView(getContext()));
        chatRoom.setAdapter(adapter);

        // Called last so that messages and adapter exist before any callback can reach the
        // handler.
        initChatRoom();
    }

    private void initChatRoom() {
        pendingMessages = new ConcurrentLinkedQueue<>();
        chatRoomUtil = new NewChatRoomUtil();
        chatRoomUtil.setConnectListener(new ChatRoomConnectListener() {
            @Override
            public void onMessageReceived(TeleTextMessageBean teleTextMessageBean) {
                pendingMessages.offer(teleTextMessageBean); // 将消息放入队列中
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onConnectFailed() {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onConnected() {
                // Messages queued before the connection completed are discarded before code 2
                // clears the list.
                pendingMessages.clear();
                handler.sendEmptyMessage(2);
            }
        });

        checkLogin();
    }

    /**
     * Stores roomId and type both as fields and as arguments; the arguments survive recreation,
     * and initViews reads them back then.
     */
    public static NewTeleTextCommentFragment newInstance(String roomId, String type) {
        NewTeleTextCommentFragment newTeleTextCommentFragment = new NewTeleTextCommentFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putString("type", type);
        newTeleTextCommentFragment.setArguments(args);
        newTeleTextCommentFragment.setRoomId(roomId);
        newTeleTextCommentFragment.setType(type);
        return newTeleTextCommentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so binding, bus registration and initViews
        // run once per fragment instance, and a reused view is returned unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_newfragment_teletext_comment, container, false);
            ButterKnife.bind(this, rootView);
            BusFactory.getBus().register(this);
            initViews();
        }
        return rootView;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setType(String type) {
        this.type = type;
    }

    private void updateNewMessageVisibility(int visibility) {
        // Skips setVisibility when the icon is already in the requested state.
        if (newmessage.getVisibility() != visibility) {
            newmessage.setVisibility(visibility);
        }
    }

    /**
     * 评论内容发送监听
     *
     * @param content 发送内容
     */
    @Override
    public void onCommentSent(String content) {
        // Returns quietly on success; a toast appears if the room was never set up or sendMessage
        // returns false.
        if (chatRoomUtil != null && chatRoomUtil.sendMessage(content)) {
            return;
        }
        Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending handler codes are dropped first, so no queued update runs after teardown.
        handler.removeCallbacksAndMessages(null);
        chatRoomUtil.quitRoom();
        BusFactory.getBus().unregister(this);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and pause pair with the page start and resume in onResume for analytics timing.
        MobclickAgent.onPageEnd("图文直播聊天室");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("图文直播聊天室");
        MobclickAgent.onResume(getContext());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logined(Event.LoginMessage message) {
        if (message != null && message.getLogin()) {
            // On a successful login event, queued updates are dropped and loading is shown; the
            // room is then left and rejoined under the new identity through checkLogin.
            handler.removeCallbacksAndMessages(null);
            layout.setStatus(LoadingLayout.Loading);
            chatRoomUtil.quitRoom();
            checkLogin();
        }
    }
}
