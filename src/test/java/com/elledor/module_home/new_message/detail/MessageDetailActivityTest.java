/*
 * Opens the message detail screen by its route with a type extra for each kind and checks the rows
 * the backend sends. System notices come without tips, tips come on their own, and a tapped tip
 * opens the news it points at. Interactions follow the user name stored in app config.
 */
package com.elledor.module_home.new_message.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.module_news.news.normal.NormalNewsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * /home/messageDetail: the messages of one kind from the backend, interactions only the
 * signed-in user's own; a tapped message opens its content.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /**
     * Only the type extra is passed; its value decides which kind of messages the screen requests.
     */
    private static MessageDetailActivity open(String type) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("type", type);
        return AppRun.open("/home/messageDetail", extras);
    }

    @Test
    public void systemListShowsOnlySystemNotices() throws Exception {
        MessageDetailActivity activity = open(MessageDetailActivity.TYPE_SYSTEM);
        assertTrue(AppRun.waitForText(activity, "系统维护通知"));
        List<String> texts = AppRun.texts(activity);
        assertTrue(texts.toString(), texts.contains("系统消息") && texts.contains("用户协议更新提示"));
        // 城际铁路试运行 is a tip, so its absence shows the kinds are not mixed.
        assertFalse(texts.toString(), texts.contains("城际铁路试运行"));
    }

    @Test
    public void tipListShowsTips() throws Exception {
        MessageDetailActivity activity = open(MessageDetailActivity.TYPE_TIP);
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "城际铁路试运行"));
        // The tip screen is expected to show 通知提醒, as the system screen shows 系统消息.
        assertTrue(AppRun.texts(activity).contains("通知提醒"));
    }

    @Test
    public void aTappedTipOpensTheNewsItPointsAt() throws Exception {
        MessageDetailActivity activity = open(MessageDetailActivity.TYPE_TIP);
        assertTrue(AppRun.waitForText(activity, "南湖生态公园开放"));
        // Position 0 is the tip that points at news id 2; its view holder exists because the wait
        // above let the list lay out.
        activity.recycleView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent news = AppRun.started();
        assertNotNull("nothing opened", news);
        assertEquals("2", news.getStringExtra("id"));
        // Opening the started intent loads that news, whose full title must appear.
        NormalNewsActivity page = AppRun.open(news);
        assertTrue(AppRun.waitForText(page, "南湖生态公园二期工程竣工，本周末起向市民开放"));
    }

    @Test
    public void interactionsAreTheSignedInUsersOwn() throws Exception {
        // Only the user name is set, with no token, and the interactions shown follow this name.
        AppConfigUtil.getInstance().put("userName", "13800000001");
        MessageDetailActivity mine = open(MessageDetailActivity.TYPE_INTERACTIVE);
        assertTrue(AppRun.texts(mine).toString(), AppRun.waitForText(mine, "收到一条回复"));

        AppConfigUtil.getInstance().put("userName", "13900000009");
        MessageDetailActivity other = open(MessageDetailActivity.TYPE_INTERACTIVE);
        // Waits two seconds unconditionally, since the check is for something never appearing: a
        // condition that is always false makes waitUntil spend its whole timeout.
        AppRun.waitUntil(() -> false, 2000);
        assertFalse(AppRun.texts(other).contains("收到一条回复"));
    }
}
