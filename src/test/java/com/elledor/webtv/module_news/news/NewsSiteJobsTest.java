/*
 * Drives the news screens of a Robolectric-run app against a backend that is started once for the
 * class. App state is reset before every test, and pending frames are settled after each one.
 * Tests reach a screen either by route with a Bundle of extras, or through the home screen, where
 * homeTab skips the start advert and picks a tab by its visible label. tapRow and the good-life
 * loop first drain the shadow application's queue of started activities, so the intent read after
 * a click is the one that click started. Checks poll for visible texts or a loading layout's
 * status rather than sleeping for fixed times.
 */
package com.elledor.webtv.module_news.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.elledor.module_home.AppRun;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.luckydraw.nineluck.NinePhotoLuckDrawActivity;
import com.elledor.webtv.module_news.news.goodlife.GoodLifeActivity;
import com.elledor.webtv.module_news.news.union.special.detail.SpecialDetailActivity;
import com.elledor.webtv.module_news.news.union.town.addmeeting.AddMeetingActivity;
import com.elledor.webtv.module_news.news.union.town.detail.TownDetailActivity;
import com.elledor.webtv.module_news.news.union.town.meetingroom.MeetingRoomActivity;
import com.elledor.webtv.module_user.UserRun;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import com.weavey.loading.lib.LoadingLayout;

/**
 * What the site's settings and seed give the news screens: the 政务 and 专题 tabs of this site's
 * sections, topics whose groups pair with their sections, the nine-photo draw from 我的's banner,
 * a town unit that is a leaf section, an empty meeting room and the good-life categories.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSiteJobsTest {

    /**
     * Runs once per class, before the first test's freshStart.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @After
    public void settleFrames() {
        NewsRun.settle();
    }

    /** The home screen from the start advert, with the tab of that name shown. */
    private static HomeActivity homeTab(String name) throws Exception {
        // The skip button must be shown before it is clicked, or the start advert would not have
        // handed over yet.
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue(AppRun.waitUntil(() -> main.findViewById(com.elledor.module_home.R.id.skip_btn).isShown()));
        main.findViewById(com.elledor.module_home.R.id.skip_btn).performClick();
        // Opens whatever the skip click started, as the HomeActivity.
        HomeActivity home = AppRun.open(AppRun.started());
        View tabbar = home.findViewById(com.elledor.module_home.R.id.tabbar);
        assertTrue(AppRun.waitUntil(() -> AppRun.viewWithText(tabbar, name) != null));
        ((View) AppRun.viewWithText(tabbar, name).getParent()).performClick();
        return home;
    }

    /** Taps the list row showing the text and opens the screen it starts. */
    private static <T extends Activity> T tapRow(Activity screen, String text) throws Exception {
        // The assertion message lists every text on screen, so a failed wait shows what was there
        // instead.
        assertTrue(AppRun.texts(screen).toString(), AppRun.waitForText(screen, text));
        View row = AppRun.viewWithText(screen.getWindow().getDecorView(), text);
        // Climbs from the text view to the view that is a direct child of the AdapterView, because
        // getPositionForView and performItemClick take the row itself, not a view inside it.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // Empties the queue of activities started so far; without this, an earlier intent could be
        // opened in place of the row's.
        while (shadowOf(AppRun.app()).getNextStartedActivity() != null) {
        }
        // The row is clicked with its real position and an item id of 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
        return AppRun.open(AppRun.started());
    }

    /** NewsServiceTabsTest sees the 政务 and 专题 tabs list this site's sections; a topic there opens. */
    @Test
    public void specialTabsTopicOpens() throws Exception {
        HomeActivity home = homeTab("专题");
        // The 专题 tab must show its first section, 安全度夏, before the topic row is searched for.
        assertTrue(AppRun.texts(home).toString(), AppRun.waitForText(home, "安全度夏"));
        SpecialDetailActivity topic = tapRow(home, "城市更新在行动");
        assertTrue(AppRun.texts(topic).toString(), AppRun.waitForText(topic, "云上市召开2025年城市更新工作推进会"));
    }

    @Test
    public void aTopicWithSubTopicsGetsOneGroupPerSection() throws Exception {
        Bundle extras = new Bundle();
        // Id 400 is the same section id that UnionListsTest passes to /news/specialList for 专题.
        extras.putString("id", "400");
        extras.putString("title", "专题");
        SpecialDetailActivity topic = AppRun.open("/news/detailSpecial", extras);
        // Texts are counted only after the loading layout reaches Success, so a half-loaded screen
        // cannot pass or fail the count.
        assertTrue(AppRun.waitUntil(() -> topic.loadMask.getStatus() == LoadingLayout.Success));
        // the tag and the group row of the first section
        assertTrue(AppRun.texts(topic).toString(), AppRun.waitUntil(() -> Collections.frequency(AppRun.texts(topic), "城市更新在行动") == 2));
    }

    @Test
    public void mineBannerOpensTheNinePhotoDraw() throws Exception {
        UserRun.signIn();
        HomeActivity home = homeTab("我的");
        View advLayout = home.findViewById(com.elledor.webtv.module_user.R.id.adv_layout);
        ViewGroup banner = home.findViewById(com.elledor.webtv.module_user.R.id.adv_banner);
        // The banner's first child holds the pages; the tap waits until the ad layout is visible
        // and holds at least one page.
        assertTrue(AppRun.waitUntil(() -> advLayout.isShown() && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0));
        // Drained so the intent read after the banner tap is the draw screen's.
        while (shadowOf(AppRun.app()).getNextStartedActivity() != null) {
        }
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        NinePhotoLuckDrawActivity draw = AppRun.open(AppRun.started());
        assertTrue(AppRun.texts(draw).toString(), AppRun.waitForText(draw, "九宫格幸运抽奖"));
        WebView web = (WebView) draw.advWebLayout.getChildAt(0);
        // Only the end of the loaded URL is checked, so the backend's address never enters the
        // comparison.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/h5/luckDraw?actId=1"));
    }

    @Test
    public void aLeafTownUnitListsItsOwnNews() throws Exception {
        // what Town2ListFragment opens for 西岭文旅, a section without sub-sections
        Bundle extras = new Bundle();
        extras.putString("id", "2022");
        extras.putString("title", "西岭文旅");
        TownDetailActivity unit = AppRun.open("/news/detailTown", extras);
        // The unit's own news title must appear on the detail screen itself.
        assertTrue(AppRun.texts(unit).toString(), AppRun.waitForText(unit, "图集｜初夏的西岭梯田"));
    }

    @Test
    public void anEmptyRoomShowsItsEmptyViewAndAnAddedMessageAfterAPull() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "3");
        extras.putString("title", "交通问政");
        extras.putString("rule", "0");
        MeetingRoomActivity room = AppRun.open("/news/meetingRoom", extras);
        // Waits until loading ends, whatever the outcome; the next line then pins the exact status
        // code 0 that the room settles in.
        assertTrue(AppRun.waitUntil(() -> room.loadMask.getStatus() != LoadingLayout.Loading));
        assertEquals(0, room.loadMask.getStatus());
        assertTrue(AppRun.texts(room).toString(), AppRun.texts(room).contains("暂无内容"));

        // The add screen is opened with the room's own extras (id 3, rule 0), after signing in.
        NewsRun.signIn();
        AddMeetingActivity add = AppRun.open("/news/addMeeting", extras);
        add.mContent.setText("公交站台能否加装遮阳棚");
        add.addSubmit.performClick();
        // The add screen must finish after submitting before the room is refreshed.
        assertTrue(AppRun.waitUntil(add::isFinishing));
        // autoRefresh is retried until it returns true, so the same MeetingRoomActivity reloads
        // without being reopened and must then show the new message.
        assertTrue(AppRun.waitUntil(room.refresh::autoRefresh));
        assertTrue(AppRun.texts(room).toString(), AppRun.waitForText(room, "公交站台能否加装遮阳棚"));
    }

    @Test
    public void eachGoodLifeCategoryListsNewsThatOpen() throws Exception {
        GoodLifeActivity life = AppRun.open("/news/goodlife", new Bundle());
        assertTrue(AppRun.waitUntil(() -> life.loadMask.getStatus() == LoadingLayout.Success));
        // Each pair is a category label on the good-life screen and a news title that the list for
        // that category must show.
        String[][] categories = {{"好物", "西岭竹编果篮上架云上好物馆"}, {"好玩", "南湖夜市开市：五十家小吃摊位等你来"},
                {"好价", "家用燃气报警器怎么选？三点要记牢"}};
        for (String[] category : categories) {
            // Drained for each category, so that each label's click is read on its own.
            while (shadowOf(AppRun.app()).getNextStartedActivity() != null) {
            }
            AppRun.viewWithText(life.getWindow().getDecorView(), category[0]).performClick();
            Intent started = AppRun.started();
            // The category label is the message, so a failure names the category whose tap started
            // nothing.
            assertNotNull(category[0], started);
            // The started list is opened, then tapRow opens the news row; the detail screen must
            // show that same title.
            Activity detail = tapRow(AppRun.open(started), category[1]);
            assertTrue(AppRun.texts(detail).toString(), AppRun.waitForText(detail, category[1]));
        }
    }
}
