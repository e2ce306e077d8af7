package com.elledor.webtv.module_circle.circle.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_circle.CircleRun;
import com.elledor.webtv.module_circle.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /circle/detail: a moment with its comments; a signed-in user's comment is added after the
 * others and stored, and a like puts the user first among those who liked it.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        CircleRun.signIn();
    }

    private static CircleDetailActivity open(String id) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        CircleDetailActivity detail = AppRun.open("/circle/detail", extras);
        assertTrue(AppRun.texts(detail).toString(), CircleRun.waitForPart(detail, "老街口新开的米线店"));
        return detail;
    }

    @Test
    public void commentIsAddedAfterTheOthers() throws Exception {
        CircleDetailActivity detail = open("4");
        assertTrue(AppRun.waitForText(detail, "明天就去尝尝。"));
        ((EditText) detail.findViewById(R.id.contented)).setText("好吃不贵");
        detail.findViewById(R.id.send_text).performClick();

        assertTrue(AppRun.texts(detail).toString(), AppRun.waitForText(detail, "好吃不贵"));
        assertTrue(AppRun.texts(detail).indexOf("明天就去尝尝。") < AppRun.texts(detail).indexOf("好吃不贵"));
        assertEquals(1, CircleRun.count("circlePosts", "content", "好吃不贵"));
        assertTrue(CircleRun.waitForPart(detail, "(3)"));
    }

    @Test
    public void likeNamesTheUserFirst() throws Exception {
        CircleDetailActivity detail = open("4");
        assertTrue(CircleRun.waitForPart(detail, "赵师傅、吴老师等2人觉得很赞"));
        detail.findViewById(R.id.praise_layout).performClick();

        assertTrue(AppRun.texts(detail).toString(), CircleRun.waitForPart(detail, "云上读者、赵师傅、吴老师等3人觉得很赞"));
        assertTrue(BackendServer.store().find("circleTopics", "id", "4").get("lovers").toString().contains(CircleRun.READER));
    }
}
