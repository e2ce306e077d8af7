/*
 * Shows the user's chat conversations from LCIMConversationItemCache as a list and reacts to
 * ChatKit events. The first connection waits until the view exists and the fragment is visible,
 * then opens a ChatKit client for the current user if none is open. The list is rebuilt from the
 * cache on resume and on each new-message, offline-count or long-click event that arrives while
 * the fragment is registered with EventBus. Tapping a conversation first sends an encrypted
 * mailPermit request asking whether the other member can be messaged, and only then starts the
 * chat screen.
 */
package com.elledor.webtv.module_circle.circle.msg.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.R;
import cn.leancloud.chatkit.adapter.LCIMCommonListAdapter;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.chatkit.event.LCIMClickMessageEvent;
import cn.leancloud.chatkit.event.LCIMConversationItemLongClickEvent;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.event.LCIMOfflineMessageCountChangeEvent;
import cn.leancloud.chatkit.utils.LCIMConstants;
import cn.leancloud.chatkit.viewholder.LCIMConversationItemHolder;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.ShieldResultBean;
import com.elledor.webtv.module_circle.R2;
import com.elledor.webtv.module_circle.common.CircleUrl;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatMessageFragment extends Fragment {

    /**
     * viewCreated becomes true in onCreateView. clientRequested becomes true on the first
     * connectAndLoad and is never reset, so connectAndLoad runs at most once per fragment
     * instance.
     */
    private boolean viewCreated = false;
    private boolean clientRequested = false;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView conversationList;
    public LCIMCommonListAdapter<AVIMConversation> adapter;
    public LinearLayoutManager layoutManager;
    public RelativeLayout emptyLayout;

    /**
     * Only ChatMessageFragment_ViewBinding fills these fields; the view setup in onCreateView uses
     * the plain fields above instead.
     */
    @BindView(R2.id.fragment_conversation_srl_view)
    public RecyclerView mConversationSrlView;
    @BindView(R2.id.fragment_conversation_srl_pullrefresh)
    public SwipeRefreshLayout mConversationSrlPullrefresh;

    public static ChatMessageFragment newInstance() {
        ChatMessageFragment fragment = new ChatMessageFragment();
        return fragment;
    }

    /**
     * Static bridge that lets the client callback call the private updateConversationList.
     */
    public static void refreshConversationList(ChatMessageFragment fragment) {
        fragment.updateConversationList();
    }

    private void connectAndLoad() {

        clientRequested = true;
        if (LCChatKit.getInstance().getClient() == null) {
            String userName = CommonUtils.getInstance().getUserName();
            LCChatKit.getInstance().open(userName, new AVIMClientCallback() {
                @Override
                public void done(AVIMClient client, AVIMException e) {
                    // Success refreshes the list from the cache. Failure only shows a toast, and
                    // because clientRequested stays true, later visibility changes do not retry
                    // the connection.
                    if (null == e) {
                        refreshConversationList(ChatMessageFragment.this);
                    } else {
                        Toasty.normal(getActivity(), "服务器异常").show();
                    }
                }
            });
        } else {
            updateConversationList();
        }
    }

    private void updateConversationList() {
        // The cache returns ids in its own sorted order, and the adapter shows them in that order.
        List<String> conversationIds = LCIMConversationItemCache.getInstance().getSortedConversationList();
        List<AVIMConversation> conversations = new ArrayList<AVIMConversation>();
        // Empty-state visibility is set before the client check, so the placeholder reflects the
        // cache even while no client is open.
        if (null == conversationIds || conversationIds.size() < 1) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        AVIMClient client = LCChatKit.getInstance().getClient();
        // Without a client the ids cannot be turned into conversations, so the adapter keeps its
        // previous list.
        if (null == client) {
            return;
        }
        for (String id : conversationIds) {
            conversations.add(client.getConversation(id));
        }

        adapter.setDataList(conversations);
        adapter.notifyDataSetChanged();
    }

    public void loadConversationsIfVisible() {
        // Both onCreateView and setUserVisibleHint call this, and whichever runs second sees all
        // conditions met and triggers the single connection. For example, a pager page marked
        // visible before its view exists connects at the end of onCreateView.
        if (getUserVisibleHint() && viewCreated && !clientRequested) {
            connectAndLoad();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lcim_conversation_list_fragment, container, false);
        swipeRefresh = root.findViewById(R.id.fragment_conversation_srl_pullrefresh);
        conversationList = root.findViewById(R.id.fragment_conversation_srl_view);
        emptyLayout = root.findViewById(R.id.empty_layout);
        // Pull-to-refresh is turned off, so the list is refreshed only by events and onResume.
        swipeRefresh.setEnabled(false);
        layoutManager = new LinearLayoutManager(getActivity());
        conversationList.setLayoutManager(layoutManager);
        // The divider color comes from the module's resources, while the layout and view ids come
        // from ChatKit's R.
        conversationList.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(), com.elledor.webtv.module_circle.R.color.global_gray_lv3)));
        adapter = new LCIMCommonListAdapter<AVIMConversation>(LCIMConversationItemHolder.class);
        conversationList.setAdapter(adapter);

        // Registered here and unregistered in onDestroyView, so events update the list only while
        // its views exist.
        EventBus.getDefault().register(this);
        viewCreated = true;
        loadConversationsIfVisible();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LCIMIMTypeMessageEvent messageEvent) {
        updateConversationList();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list picks up cache changes made elsewhere, such as a chat
        // that ChatMessageActivity opened.
        updateConversationList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadConversationsIfVisible();
        }
    }

    @Subscribe
    public void onEvent(LCIMConversationItemLongClickEvent event) {
        // A long press removes the conversation from the local cache only, and then the list is
        // rebuilt.
        AVIMConversation conversation = event.conversation;
        if (null != conversation) {
            String conversationId = conversation.getConversationId();
            LCIMConversationItemCache.getInstance().deleteConversation(conversationId);
            updateConversationList();
        }
    }


    @Subscribe
    public void onEvent(final LCIMClickMessageEvent event) {
        if (event.conversation != null) {
            String get = "";
            String userName = CommonUtils.getInstance().getUserName();
            // Keeps the last member whose name differs from the current user. In a chat of "alice"
            // and "bob" viewed by alice this picks "bob"; if every member is the user, get stays
            // empty.
            for (int i = 0; i < event.conversation.getMembers().size(); i++) {
                if (!event.conversation.getMembers().get(i).equals(userName)) {
                    get = event.conversation.getMembers().get(i);
                }
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String timeStamp = sdf.format(new Date());
            String SDESKEY = "XX" + timeStamp + "XXXXX";
            String url = CircleUrl.BASE_URL + "?timestamp=" + timeStamp;
            String currentUsername = CommonUtils.getInstance().getUserName();

            // ask the server whether the other member may be messaged before opening the chat
            String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=mailPermit&username=" + currentUsername + "&dstUsername=" + get;
            String body = DESedeUtil.encrypt(SDESKEY, params);
            EasyHttp.post(url)
                    .upString(body)
                    .encrypted(true)
                    .desKey(SDESKEY)
                    .execute(new SimpleCallBack<ShieldResultBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // The response can arrive after the fragment is detached; getContext
                            // is then null and the response is dropped.
                            if (getContext() == null) {
                                return;
                            }
                            Toasty.normal(getContext(), "解析异常，稍后再试！").show();
                        }

                        @Override
                        public void onSuccess(ShieldResultBean shieldResultBean) {
                            if (getContext() == null) {
                                return;
                            }
                            // Being defriended is checked before being gagged, so when both are
                            // set only the first message is shown.
                            if (shieldResultBean.isDefriend()) {
                                Toasty.normal(getContext(), "对不起，对方拒绝和你聊天！").show();
                            } else if (shieldResultBean.isGag()) {
                                Toasty.normal(getContext(), "对不起，管理员禁言了你！").show();
                            } else {
                                try {
                                    Intent intent = new Intent();
                                    // Setting the package keeps the implicit action inside this
                                    // app, and CONVERSATION_ID is the key that
                                    // ChatMessageActivity.initByIntent reads.
                                    intent.setPackage(getContext().getPackageName());
                                    intent.setAction(LCIMConstants.CONVERSATION_ITEM_CLICK_ACTION);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.putExtra(LCIMConstants.CONVERSATION_ID, event.conversation.getConversationId());
                                    getContext().startActivity(intent);
                                } catch (ActivityNotFoundException exception) {
                                    // ignored: no activity handles the conversation click action
                                }
                            }
                        }
                    });

        }
    }

    @Subscribe
    public void onEvent(LCIMOfflineMessageCountChangeEvent event) {
        updateConversationList();
    }
}
