/*
 * Opens a LeanCloud ChatKit conversation inside the chat fragment of its layout. initViews makes
 * sure a ChatKit client exists, opening one for the current user if needed, before initByIntent
 * reads from the intent either a peer id, which createConversation turns into a conversation, or
 * an existing conversation id. updateConversation then hands the conversation to the fragment,
 * records it in LCIMConversationItemCache, which ChatMessageFragment reads for its list, and
 * fetches a display name for the title view. A new intent repeats the same lookup on the same
 * activity instance.
 */
package com.elledor.webtv.module_circle.circle.msg.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.activity.LCIMConversationFragment;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.chatkit.utils.LCIMConstants;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;
import cn.leancloud.chatkit.utils.LCIMLogUtils;

import com.avos.avoscloud.AVCallback;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMTemporaryConversation;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;

import java.util.Arrays;

public class ChatMessageActivity extends BaseActivity {

    /**
     * Found by id in initViews and used by updateConversation, so initViews must run before any
     * conversation arrives.
     */
    public LCIMConversationFragment conversationFragment;
    private TextView userNameView;
    @BindView(R2.id.toolbar_layout)
    public Toolbar toolbarLayout;

    /**
     * Static bridge that lets the anonymous client callback reach the private initByIntent.
     */
    public static void initFromIntent(ChatMessageActivity activity, Intent intent) {
        activity.initByIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_chat_message;
    }

    @Override
    public void initViews() {
        userNameView = findViewById(R.id.user_name);
        conversationFragment = (LCIMConversationFragment) getSupportFragmentManager().findFragmentById(cn.leancloud.chatkit.R.id.fragment_chat);

        // Without a client, the intent is handled only after open succeeds. If open fails, a toast
        // is shown and the activity stays on screen with no conversation.
        if (LCChatKit.getInstance().getClient() == null) {
            String userName = CommonUtils.getInstance().getUserName();
            LCChatKit.getInstance().open(userName, new AVIMClientCallback() {
                @Override
                public void done(AVIMClient client, AVIMException e) {
                    if (e == null) {
                        initFromIntent(ChatMessageActivity.this, getIntent());
                    } else {
                        showToastWithType("服务器异常", TOAST_KIND_TWO);
                    }
                }
            });
        } else {
            initByIntent(getIntent());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbarLayout);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this activity for a different chat: the new intent's extras replace the
        // conversation on show.
        initByIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item closes the chat the same way as the back key.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Writes to the title view found in initViews; the asynchronous name lookup in
     * updateConversation calls this.
     */
    public void initActionBar(String title) {
        userNameView.setText(title);
    }

    private void initByIntent(Intent intent) {

        // initByIntent is also reached from onNewIntent, where no client check has run first, so
        // the client is checked again here.
        if (LCChatKit.getInstance().getClient() == null) {
            showToastWithType("请登陆", TOAST_KIND_TWO);
            finish();
            return;
        }

        Bundle extras = intent.getExtras();
        // An intent without extras is ignored and the activity stays open. A peer id wins when
        // both keys are present: extras holding PEER_ID "u2" together with a CONVERSATION_ID open
        // a conversation with u2.
        if (null != extras) {
            if (extras.containsKey(LCIMConstants.PEER_ID)) {
                getConversation(extras.getString(LCIMConstants.PEER_ID));
            } else if (extras.containsKey(LCIMConstants.CONVERSATION_ID)) {
                String conversationId = extras.getString(LCIMConstants.CONVERSATION_ID);
                // The id is resolved through the open client; this extra uses the same key that
                // ChatMessageFragment puts in its click intent.
                updateConversation(LCChatKit.getInstance().getClient()
                        .getConversation(conversationId));
                LCChatKit.getInstance().getClient()
                        .getConversation(conversationId).getName();
            } else {
                showToastWithType("空数据", TOAST_KIND_TWO);
                finish();
            }
        }
    }

    /**
     * Builds a conversation whose member list holds only memberId, with an empty name and no
     * attributes. On error the library's message is shown as a toast and nothing else changes.
     */
    public void getConversation(final String memberId) {
        LCChatKit.getInstance().getClient()
                .createConversation(Arrays.asList(memberId), "",
                        null, false, true, new AVIMConversationCreatedCallback() {
                            @Override
                            public void done(AVIMConversation avimConversation, AVIMException e) {
                                if (e != null) {
                                    showToastWithType(e.getMessage(), TOAST_KIND_TWO);
                                } else {
                                    updateConversation(avimConversation);
                                }
                            }

                        });
    }

    public void updateConversation(AVIMConversation conversation) {
        // A null conversation is ignored, so the fragment keeps whatever it already shows.
        if (null != conversation) {
            if (conversation instanceof AVIMTemporaryConversation) {
                System.out.println("Conversation expired flag: " + ((AVIMTemporaryConversation) conversation).isExpired());
            }
            conversationFragment.setConversation(conversation);
            // Inserting the id into the cache is what makes this chat appear in
            // ChatMessageFragment's list.
            LCIMConversationItemCache.getInstance().insertConversation(conversation.getConversationId());
            // The name arrives asynchronously. On failure it is only logged and the title keeps
            // its previous text.
            LCIMConversationUtils.getConversationName(conversation, new AVCallback<String>() {
                @Override
                public void internalDone0(String s, AVException e) {
                    if (e != null) {
                        LCIMLogUtils.logException(e);
                    } else {
                        initActionBar(s);
                    }
                }
            });
        }
    }
}
