package com.elledor.webtv.module_circle.circle.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_circle.CircleRun;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.circle.topicdetail.TopicDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * /circle/add: a signed-in user posts a text moment under a chosen topic; it is stored and the
 * topic's page lists it; an empty moment is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCircleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        CircleRun.signIn();
    }

    private static AddCircleActivity open() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        AddCircleActivity add = AppRun.open("/circle/add", extras);
        assertTrue(CircleRun.waitForPart(add, "#美食推荐#"));
        return add;
    }

    @Test
    public void postedMomentShowsOnItsTopicPage() throws Exception {
        AddCircleActivity add = open();
        ((EditText) add.findViewById(R.id.add_circle_content)).setText("今天的晚霞很美");
        ((View) AppRun.viewWithText(add.mCircleTags, "#美食推荐#").getParent()).performClick();
        add.findViewById(R.id.add_circle_submit).performClick();

        assertTrue(AppRun.waitUntil(add::isFinishing));
        List<JsonObject> topics = BackendServer.store().objects("circleTopics");
        JsonObject posted = topics.get(topics.size() - 1);
        assertEquals("今天的晚霞很美", posted.get("content").getAsString());
        assertEquals(CircleRun.READER, posted.get("username").getAsString());
        assertEquals("[2]", posted.get("tagIds").toString());

        Bundle topic = new Bundle();
        topic.putString("id", "2");
        TopicDetailActivity page = AppRun.open("/circle/topic", topic);
        assertTrue(CircleRun.waitForPart(page, "今天的晚霞很美"));
    }

    @Test
    public void emptyMomentIsRefused() throws Exception {
        AddCircleActivity add = open();
        int before = BackendServer.store().objects("circleTopics").size();
        add.findViewById(R.id.add_circle_submit).performClick();
        AppRun.waitUntil(() -> "不能发布空内容".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("不能发布空内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, BackendServer.store().objects("circleTopics").size());
    }
}
