/*
 * Opens the circle message screens by route, or the chat screen by an explicit intent, then checks
 * the texts each one shows, switching the message pager to page 1 for notices and page 2 for
 * chats. Each test runs signed in after AppRun.freshStart, and the chat test depends on the
 * message it sends being listed when the message screen opens afterwards.
 */
package com.elledor.webtv.module_circle.circle.msg;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_circle.CircleRun;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.circle.msg.action.InteractionActivity;
import com.elledor.webtv.module_circle.circle.msg.chat.ChatMessageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.leancloud.chatkit.utils.LCIMConstants;

/**
 * The circle messages: /circle/circleMessages (interactions, notices, chats),
 * /circle/messageInteraction, and a chat opened from a user's page whose message shows in the
 * conversation and in the chat list.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleMessageActivityTest {

    /**
     * Runs once before any test in the class, so the AppRun.backend setup is shared.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /**
     * Before every test: a fresh start, then a sign-in, so every test here runs signed in.
     */
    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        CircleRun.signIn();
    }

    @Test
    public void messagesShowInteractionsAndNotices() throws Exception {
        // The route takes an empty Bundle; page 0 opens with the interactions, where "关注了你"
        // appears.
        CircleMessageActivity messages = AppRun.open(AppRun.route("/circle/circleMessages", new Bundle()));
        assertTrue(AppRun.texts(messages).toString(), AppRun.waitForText(messages, "关注了你"));
        // Page 1 holds the notices; false switches without animation.
        messages.mCircleMessageViewPage.setCurrentItem(1, false);
        assertTrue(AppRun.texts(messages).toString(), AppRun.waitForText(messages, "圈子公约"));

        // The interaction route opens on its own and must list "林小满".
        InteractionActivity interactions = AppRun.open(AppRun.route("/circle/messageInteraction", new Bundle()));
        assertTrue(AppRun.waitForText(interactions, "林小满"));
    }

    @Test
    public void sentChatMessageShowsInConversationAndChatList() throws Exception {
        // Opens the conversation directly with an explicit intent; the peer "circle_lin" travels
        // under LCIMConstants.PEER_ID.
        Intent chat = new Intent(AppRun.app(), ChatMessageActivity.class);
        chat.putExtra(LCIMConstants.PEER_ID, "circle_lin");
        ChatMessageActivity conversation = AppRun.open(chat);
        ((EditText) conversation.findViewById(R.id.lcim_input_text)).setText("你好");
        conversation.findViewById(R.id.lcim_send_button).performClick();
        // The sent text must appear in the conversation itself before the chat list is checked.
        assertTrue(AppRun.texts(conversation).toString(), AppRun.waitForText(conversation, "你好"));

        CircleMessageActivity messages = AppRun.open(AppRun.route("/circle/circleMessages", new Bundle()));
        // Page 2 is the chat list; a partial match is used because the row may hold more text than
        // the message.
        messages.mCircleMessageViewPage.setCurrentItem(2, false);
        assertTrue(AppRun.texts(messages).toString(), CircleRun.waitForPart(messages, "你好"));
    }
}
