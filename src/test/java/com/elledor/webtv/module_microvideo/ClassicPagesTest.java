/*
 * Robolectric tests that walk the classic programme pages: they open routes built by AppRun.route,
 * wait for seeded text, tap views, and follow each tap through the intent AppRun.started() returns
 * into the next activity. Two tests drive an ActivityController so they can recreate a page and
 * check its content comes back. MicroRun.freshStart runs before each test and sets ButterKnife's
 * click debouncing back to enabled, so a tap is not swallowed because of one made in an earlier
 * test.
 */
package com.elledor.webtv.module_microvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_microvideo.shortvideo.classic.ClassicHomeActivity;
import com.elledor.webtv.module_microvideo.shortvideo.classic.detail.ClassicDetailActivity;
import com.elledor.webtv.module_microvideo.shortvideo.classic.detail.ClassicDetailNewActivity;
import com.elledor.webtv.module_microvideo.shortvideo.classic.list.ClassicListActivity;
import com.elledor.webtv.module_microvideo.shortvideo.classic.news.ClassicHomeNewsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The classic programme pages: the classic home (banner, category entries, live, catalog tabs)
 * leads to a category's programme list and a catalog's news list; a programme's page shows its
 * notices, questions and guest, and a signed-in reader's question is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicPagesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        MicroRun.freshStart();
    }

    @Test
    public void theClassicHomeLeadsToAProgrammeListAndACatalogsNews() throws Exception {
        ClassicHomeActivity home = AppRun.open(AppRun.route("/micro/classic_home", new Bundle()));
        // The live banner text shows once the home's data has loaded, so the other sections are
        // checked without waiting.
        assertTrue(AppRun.waitForText(home, "城市记忆讲堂 直播中"));
        List<String> texts = AppRun.texts(home);
        assertTrue(texts.contains("城市记忆讲堂"));
        assertTrue(texts.contains("本地要闻"));
        assertTrue(texts.contains("民生"));

        home.findViewById(R.id.enter_one).performClick();
        Intent list = AppRun.started();
        // The first category entry must pass cateId "11", and the list opened from that same
        // intent must show that category's programme.
        assertEquals("11", list.getStringExtra("cateId"));
        ClassicListActivity programs = AppRun.open(list);
        assertTrue(AppRun.waitForText(programs, "非遗手艺人"));

        home.findViewById(R.id.more).performClick();
        ClassicHomeNewsActivity news = AppRun.open(AppRun.started());
        assertTrue(AppRun.waitForText(news, "云上市召开2025年城市更新工作推进会"));
        assertTrue(AppRun.texts(news).contains("本地要闻"));
        // A headline seeded outside this catalog must be absent, so the news list is filtered to
        // the catalog rather than showing all news.
        assertFalse(AppRun.texts(news).contains("暑期公交线路调整：新增三条旅游专线"));
    }

    @Test
    public void theCatalogsNewsAreListedAgainAfterARotation() throws Exception {
        ClassicHomeActivity home = AppRun.open(AppRun.route("/micro/classic_home", new Bundle()));
        assertTrue(AppRun.waitForText(home, "城市记忆讲堂 直播中"));
        home.findViewById(R.id.more).performClick();
        // Built with a controller instead of AppRun.open so the page can be recreated as on a
        // rotation; setup brings it up to resumed.
        ActivityController<ClassicHomeNewsActivity> news = Robolectric.buildActivity(ClassicHomeNewsActivity.class, AppRun.started()).setup();
        assertTrue(AppRun.waitForText(news.get(), "云上市召开2025年城市更新工作推进会"));
        news.recreate();
        // After recreate the controller holds a new activity, so news.get() is read again and the
        // list must load anew.
        assertTrue(AppRun.texts(news.get()).toString(), AppRun.waitForText(news.get(), "云上市召开2025年城市更新工作推进会"));
    }

    @Test
    public void theClassicLiveOpensTheLectureAndMoreListsTheClassicLives() throws Exception {
        ClassicHomeActivity home = AppRun.open(AppRun.route("/micro/classic_home", new Bundle()));
        assertTrue(AppRun.waitForText(home, "城市记忆讲堂 直播中"));
        home.findViewById(R.id.live_cover).performClick();
        Activity live = AppRun.open(AppRun.started());
        assertTrue(AppRun.texts(live).toString(), AppRun.waitForText(live, "城市记忆讲堂现场直播：老街、码头与商帮的故事。"));

        // The home is tapped again on the same instance after the live page opened, so its more
        // button still has to work.
        home.findViewById(R.id.live_more).performClick();
        Activity more = AppRun.open(AppRun.started());
        assertTrue(AppRun.texts(more).toString(), AppRun.waitForText(more, "城市记忆讲堂 直播中"));
    }

    @Test
    public void aProgrammeShowsItsNoticesAndTakesAQuestion() throws Exception {
        // Signed in as MicroRun.READER, whose phone the stored question must carry.
        MicroRun.signIn();
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        extras.putString("title", "城市记忆讲堂");
        ClassicDetailActivity detail = AppRun.open(AppRun.route("/micro/classic_detail", extras));
        assertTrue(AppRun.waitForText(detail, "第一讲 老街的前世今生"));
        assertTrue(AppRun.texts(detail).contains("2311人学习"));

        ((EditText) detail.findViewById(R.id.comment)).setText("码头在哪里？");
        // The question is read back from the classicQuestions store by its text, with proId "1"
        // matching the id extra the page was opened with.
        detail.findViewById(R.id.send_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> "提问成功，请等待回复！".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject asked = BackendServer.store().find("classicQuestions", "question", "码头在哪里？");
        assertEquals("1", Store.str(asked, "proId"));
        assertEquals(MicroRun.READER, Store.str(asked, "userPhone"));
    }

    @Test
    public void theNewProgrammePageShowsItsQuestionsAndGuest() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        extras.putString("title", "城市记忆讲堂");
        ClassicDetailNewActivity detail = AppRun.open(AppRun.route("/micro/classic_detail_new", extras));
        assertTrue(AppRun.waitForText(detail, "第二讲 码头与商帮"));
        // Passing false switches page without smooth scrolling, so the questions tab is current at
        // once.
        detail.viewPager.setCurrentItem(1, false);
        assertTrue(AppRun.waitForText(detail, "老街的石板路是哪一年铺的？"));
        assertTrue(AppRun.texts(detail).contains("现存的石板路大多是清末重铺的。"));
        detail.viewPager.setCurrentItem(2, false);
        assertTrue(AppRun.waitForText(detail, "李文远"));
    }

    @Test
    public void theNewProgrammePageKeepsItsGuestWhenRecreated() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        extras.putString("title", "城市记忆讲堂");
        ActivityController<ClassicDetailNewActivity> page = Robolectric.buildActivity(
                ClassicDetailNewActivity.class, AppRun.route("/micro/classic_detail_new", extras)).setup();
        assertTrue(AppRun.waitForText(page.get(), "第二讲 码头与商帮"));
        page.get().viewPager.setCurrentItem(2, false);
        assertTrue(AppRun.waitForText(page.get(), "李文远"));
        page.recreate();
        // The recreated activity is a new instance, so its pager is set to the guest tab again
        // before waiting for the guest's name.
        page.get().viewPager.setCurrentItem(2, false);
        assertTrue(AppRun.waitForText(page.get(), "李文远"));
    }
}
