/*
 * Opens the topic page by route with id "2", checks its description and that only its own moments
 * show, then comments on the first moment and expects the comment on screen with the reader's
 * nickname and stored exactly once.
 */
package com.elledor.webtv.module_circle.circle.topicdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_circle.CircleRun;
import com.elledor.webtv.module_circle.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /circle/topic: the topic's description and its moments only; a comment on a moment there is
 * sent and shown under the moment with the commenter's nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    /**
     * Runs once before any test in the class, so the AppRun.backend setup is shared.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /**
     * Before every test: a fresh start, then a sign-in, so the comment can be sent.
     */
    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        CircleRun.signIn();
    }

    @Test
    public void commentOnATopicsMomentShowsUnderIt() throws Exception {
        Bundle extras = new Bundle();
        // Topic id "2" is passed as a string.
        extras.putString("id", "2");
        TopicDetailActivity topic = AppRun.open(AppRun.route("/circle/topic", extras));
        assertTrue(AppRun.texts(topic).toString(), CircleRun.waitForPart(topic, "老街口新开的米线店"));
        // The description must show exactly as this whole text.
        assertTrue(AppRun.texts(topic).contains("本地好味道，一起分享"));
        // Searches the whole window for another topic's moment.
        assertFalse(CircleRun.shows(topic.getWindow().getDecorView(), "周末社区义诊"));

        // The first comment button in the tree, on the topmost moment.
        topic.findViewById(R.id.comment).performClick();
        assertTrue(AppRun.waitUntil(() -> topic.findViewById(R.id.contented).isShown()));
        ((EditText) topic.findViewById(R.id.contented)).setText("我也想去");
        topic.findViewById(R.id.send_text).performClick();

        assertTrue(AppRun.texts(topic).toString(), CircleRun.waitForPart(topic, "云上读者: 我也想去"));
        // Exactly one stored comment with this content; a double send would count 2.
        assertEquals(1, CircleRun.count("circlePosts", "content", "我也想去"));
    }
}
