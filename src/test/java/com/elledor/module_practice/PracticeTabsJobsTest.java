/*
 * Checks the tabbed detail pages of a station and a team by laying them out at a real screen size
 * and feeding them touch sequences and drawn frames. `onScreen` lays the window out and gives a
 * view's visible rectangle. `finger` builds a down, ten moves and an up, then runs `frames`, which
 * advances the main looper in 16 ms steps and draws each time so scrollers and pagers settle. The
 * tests then compare visible rectangles, tab counts and text colours, with backend data changed
 * first where a case needs it.
 */
package com.elledor.module_practice;

import static com.elledor.module_practice.PracticeJobsTest.extras;
import static com.elledor.module_practice.PracticeJobsTest.shows;
import static com.elledor.module_practice.PracticeJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.module_practice.activity.PracticeActFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The tabs of a station's and a team's page: the activity tab's list scrolls to its last row
 * inside the scrolling page, and the tab titles are readable with the selected one told apart.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTabsJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        signIn();
    }

    /** The view's area on the phone's screen, the window laid out at the screen's size. */
    static Rect onScreen(View view) {
        // Without this layout pass the views would have no size under Robolectric, and every
        // visible rectangle would be empty.
        AppRun.layOut(view);
        Rect rect = new Rect();
        // A view with no visible part gives an empty `Rect` rather than a stale one, so callers
        // can compare heights directly.
        return view.getGlobalVisibleRect(rect) ? rect : new Rect();
    }

    /** A finger moved from the fromY part of the view's shown height to its toY part, then let time pass. */
    private static void finger(View view, float fromY, float toY) {
        Rect area = onScreen(view);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // Every event uses the area's centre x, so only y moves; equal `fromY` and `toY` make a
        // tap at that height.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, area.exactCenterX(), area.top + area.height() * fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart step y linearly; from 0.9 to 0.3 the fifth move lands at 0.6
            // of the height.
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, area.exactCenterX(),
                    area.top + area.height() * (fromY + (toY - fromY) * i / 10), 0));
        }
        // The up comes 110 ms after the down, 10 ms after the last move, so the gesture reads as a
        // drag of steady speed.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, area.exactCenterX(), area.top + area.height() * toY, 0));
        frames(root);
    }

    /** The phone draws a frame each 16 ms, which moves pagers and scroll views that settle. */
    static void frames(View root) {
        // The bitmap takes the root's current size, so the root must already be laid out with a
        // non-zero width and height.
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 200 frames of 16 ms advance 3200 ms of looper time, with a draw after each step as a
        // real phone would do.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(screen);
        }
    }

    /** The list of the page's activity tab, once the tab is made. */
    private static RecyclerView activities(Activity page) {
        // Gives the first `PracticeActFragment` in the manager, or null while the activity tab has
        // not been created yet.
        for (Fragment fragment : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PracticeActFragment) {
                return ((PracticeActFragment) fragment).recycleView;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aStationsLastActivityIsSwipedOnScreenAndOpened() throws Exception {
        Activity station = shows("/practice/practice_street_detail", extras("streetId", "2", "instId", "1", "title", "城东"), "实践活动");
        // Taps the parent of the 实践活动 title, which is the tab itself, so the activity tab is
        // selected and its fragment made.
        finger((View) AppRun.viewWithText(station.getWindow().getDecorView(), "实践活动").getParent(), 0.5f, 0.5f);
        assertTrue(AppRun.waitUntil(() -> activities(station) != null && activities(station).getAdapter().getItemCount() == 2));
        RecyclerView list = activities(station);
        // Two upward drags from 0.9 to 0.3 of the list's shown height scroll it towards its last
        // row inside the scrolling page.
        finger(list, 0.9f, 0.3f);
        finger(list, 0.9f, 0.3f);
        View last = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title);
        // The last row's title counts as shown whole only if its visible height equals its full
        // height.
        assertEquals("社区义诊进万家 shown whole", last.getHeight(), onScreen(last).height());
        // Tapping the title opens that activity, and its detail must show the same name.
        finger(last, 0.5f, 0.5f);
        assertTrue(AppRun.waitForText(AppRun.open(AppRun.started()), "社区义诊进万家"));
    }

    /** Each tab title reads on the page's white, and the one tapped takes the selected colour from the first. */
    private static void readableTabs(SlidingTabLayout tabs) {
        // The colour of tab 0 at the start is taken as the selected colour, so tab 0 must be the
        // selected tab when this is called, and at least two tabs must exist.
        int selected = tabs.getTitleView(0).getCurrentTextColor();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A contrast ratio of 3 or more against white is required of every title, selected or
            // not.
            assertTrue(tabs.getTitleView(i).getText() + " readable", ColorUtils.calculateContrast(tabs.getTitleView(i).getCurrentTextColor(), Color.WHITE) >= 3);
        }
        ((View) tabs.getTitleView(1).getParent()).performClick();
        assertEquals(selected, tabs.getTitleView(1).getCurrentTextColor());
        assertNotEquals(selected, tabs.getTitleView(0).getCurrentTextColor());
    }

    @Test
    public void aTeamsAndAStationsTabsAreReadableWithTheSelectedOneToldApart() throws Exception {
        readableTabs(shows("/practice/practice_team_detail", extras("orgId", "1", "volId", "", "title", "青年志愿服务队"), "团队资讯").findViewById(R.id.tab_layout));
        readableTabs(shows("/practice/practice_street_detail", extras("streetId", "2", "instId", "1", "title", "城东"), "实践活动").findViewById(R.id.tabLayout));
    }

    @Test
    public void aCatalogWithoutAPageTakesNoTabOfAStation() throws Exception {
        // Three catalogs with empty ids are added to institution 2, using types 2, 3 and 4.
        BackendServer.store().findById("practiceInstitutions", 2).add("catalogs", JsonParser.parseString(
                "[{\"catalogId\":\"\",\"catalogName\":\"阵地风采\",\"type\":2},{\"catalogId\":\"\",\"catalogName\":\"实践动态\",\"type\":3},"
                        + "{\"catalogId\":\"\",\"catalogName\":\"实践活动\",\"type\":4}]"));
        SlidingTabLayout tabs = shows("/practice/practice_street_detail", extras("streetId", "2", "instId", "1", "title", "城东"),
                "城东区的文明实践所，开展社区服务与政策宣讲。").findViewById(R.id.tabLayout);
        // Of the three added catalogs only two become tabs, and the 阵地风采 one takes none, leaving
        // the two titles in the order given.
        assertEquals(2, tabs.getTabCount());
        assertEquals("实践动态", tabs.getTitleView(0).getText().toString());
        assertEquals("实践活动", tabs.getTitleView(1).getText().toString());
    }

    @Test
    public void aTeamWithoutCatalogsStillShowsItsPage() throws Exception {
        // Team 2's catalogs are set to an empty array.
        BackendServer.store().findById("practiceTeams", 2).add("catalogs", new JsonArray());
        Activity team = shows("/practice/practice_team_detail", extras("orgId", "2", "volId", "", "title", "巾帼志愿服务队"), "关爱妇女儿童，开展家庭教育宣讲。");
        // Even with no tabs the page still loads its description, and the tab layout holds zero
        // tabs.
        assertEquals(0, ((SlidingTabLayout) team.findViewById(R.id.tab_layout)).getTabCount());
    }
}
