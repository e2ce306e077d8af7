/*
 * Opens the detail route with a seeded activity id, waits for the page to fill, then checks its
 * views and the backend store. freshStart resets the backend to its seed before each test. The
 * backend itself starts once per class. Tests that post or collect sign in through ActRun first.
 */
package com.elledor.module_activities.act.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_activities.ActRun;
import com.elledor.module_activities.R;
import com.elledor.module_home.AppRun;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * An activity's detail page: its header and tabs from the backend, comments posted from the
 * input bar, collecting, and what an ended activity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /**
     * The id goes in as a string extra. A pager adapter means the page has its data, so callers
     * can read tabs at once. The assertion fails the test past AppRun's ten-second bound.
     */
    private static ActivityNewDetailActivity open(int actId) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("actId", String.valueOf(actId));
        ActivityNewDetailActivity detail = AppRun.open(AppRun.route("/act/newdetail", extras));
        assertTrue(AppRun.waitUntil(() -> detail.viewPager.getAdapter() != null));
        return detail;
    }

    /**
     * Selects a matching page without animation. Every page is checked, so with duplicate titles
     * the last one wins. An unknown title leaves the pager where it was.
     */
    private static void showTab(ActivityNewDetailActivity detail, String title) {
        ViewPager pager = detail.viewPager;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i, false);
            }
        }
    }

    @Test
    public void detailShowsTheActivityWithItsTabs() throws Exception {
        ActivityNewDetailActivity detail = open(1);
        List<String> texts = AppRun.texts(detail);
        // the name comes after the status badge
        assertTrue(detail.act_name.getText().toString().endsWith("南湖摄影大赛"));
        assertTrue(texts.contains("报名限额: 50"));
        assertTrue(texts.contains("尚有47"));
        assertTrue(texts.contains("南湖摄影大赛颁奖直播"));
        // Titles are read by index from the adapter: four tabs, the third 活动相册.
        assertEquals(4, detail.viewPager.getAdapter().getCount());
        assertEquals("活动相册", detail.viewPager.getAdapter().getPageTitle(2));
        showTab(detail, "活动评论");
        assertTrue(AppRun.waitForText(detail, "期待看到更多南湖美景！"));
    }

    @Test
    public void aSignUpOpeningInAnotherYearOnlySaysItHasNotStarted() throws Exception {
        // The year comes from today's calendar, so the sign-up start is always in a later year
        // whenever the test runs. The edit lasts for this test only, since the next freshStart
        // restores the seed.
        int nextYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        BackendServer.store().findById("activities", 1).addProperty("applyStartTime", nextYear + "-03-05 09:30:00");
        ActivityNewDetailActivity detail = open(1);
        android.widget.TextView signUp = detail.findViewById(R.id.input_sign_up);
        // The button text is polled, since it can change after the detail arrives.
        assertTrue(AppRun.waitUntil(() -> "报名未开始".contentEquals(signUp.getText())));
    }

    @Test
    public void aPostedCommentAppearsInTheList() throws Exception {
        ActRun.signIn();
        ActivityNewDetailActivity detail = open(1);
        ((EditText) detail.findViewById(R.id.input_comment_edit)).setText("拍得真好");
        detail.findViewById(R.id.input_send).performClick();
        assertTrue(AppRun.waitForText(detail, "拍得真好"));
        // The comment must also reach the store, under the signed-in reader's nickname.
        JsonObject stored = BackendServer.store().find("actComments", "content", "拍得真好");
        assertEquals("云上读者", Store.str(stored, "commenterNickName"));
    }

    @Test
    public void collectingCountsAndUncollectingTakesItBack() throws Exception {
        ActRun.signIn();
        ActivityNewDetailActivity detail = open(1);
        detail.colleciton.performClick();
        assertTrue(AppRun.waitForText(detail, "1人收藏"));
        // A second click undoes the first: the count goes 1 then 0, and no collection record is
        // left.
        detail.colleciton.performClick();
        assertTrue(AppRun.waitForText(detail, "0人收藏"));
        assertTrue(BackendServer.store().list("actCollections").isEmpty());
    }

    @Test
    public void anEndedActivityShowsItsResultAndNoSignUp() throws Exception {
        ActivityNewDetailActivity detail = open(3);
        // For activity 3 the last tab is the result tab, and no visible view reads 我要报名.
        assertEquals("结果公布", detail.viewPager.getAdapter().getPageTitle(detail.viewPager.getAdapter().getCount() - 1));
        assertTrue(!AppRun.texts(detail).contains("我要报名"));
    }
}
