/*
 * Exercises the home screen's circle tab under Robolectric: each test opens the home activity
 * through CircleRun, taps the tab bar entry labelled "圈子", then reaches into the
 * CircleHomeFragment's view pager for page 0 or page 1 and inspects that page's own view. The
 * helpers openCircleTab, page and commentOnFirstMoment carry this path, and the comment helper
 * checks a comment three ways: the text on screen, one stored record in "circlePosts" and the
 * reward toast. Most tests sign in first; the topic and order test runs signed out.
 */
package com.elledor.webtv.module_circle.circle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.module_home.AppRun;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.webtv.module_circle.CircleRun;
import com.elledor.webtv.module_circle.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The circle tab of the home screen (the config's tab type 17, served by /circles/services): the
 * hot topics and the newest moments first.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleHomeFragmentTest {

    /**
     * Runs once before any test in the class, so whatever AppRun.backend sets up is shared by
     * every test here.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        // Runs before every test, so each test starts from the state AppRun.freshStart leaves
        // rather than from an earlier test's clicks.
        AppRun.freshStart();
    }

    private static HomeActivity openCircleTab() throws Exception {
        HomeActivity home = CircleRun.openHome();
        View tabbar = home.findViewById(com.elledor.module_home.R.id.tabbar);
        ((View) AppRun.viewWithText(tabbar, "圈子").getParent()).performClick();
        return home;
    }

    private static View page(HomeActivity home, int index) {
        // Scans every attached fragment and keeps the last CircleHomeFragment found; if none is
        // attached, circle stays null and the next line throws a NullPointerException.
        CircleHomeFragment circle = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            circle = fragment instanceof CircleHomeFragment ? (CircleHomeFragment) fragment : circle;
        }
        // Passing false switches pages at once, with no scroll animation to wait for.
        circle.viewPager.setCurrentItem(index, false);
        return ((CirclePagerAdapter) circle.viewPager.getAdapter()).getItem(index).getView();
    }

    /**
     * Taps the first moment's comment, sends the text and sees it under the moment with the
     * reader's nickname, stored and rewarded.
     */
    private static void commentOnFirstMoment(View page, String text) {
        // findViewById returns the first match in the page's view tree, so this is the comment
        // button of the topmost moment.
        page.findViewById(R.id.comment).performClick();
        // The input field only appears after the tap, so typing waits until it is shown.
        assertTrue(AppRun.waitUntil(() -> page.findViewById(R.id.contented).isShown()));
        ((EditText) page.findViewById(R.id.contented)).setText(text);
        page.findViewById(R.id.send_text).performClick();
        // The nickname prefix proves the comment is rendered under the signed-in reader; on
        // failure the message lists every text on the page.
        assertTrue(AppRun.texts(page).toString(), CircleRun.waitForPart(page, "云上读者: " + text));
        // Exactly one stored comment: a double send would count 2 and fail here.
        assertEquals(1, CircleRun.count("circlePosts", "content", text));
        // the integral service's reward for the comment
        assertTrue(AppRun.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("成功评论，获得\\d+金币！")));
    }

    @Test
    public void commentInTheFeedShowsUnderItsMoment() throws Exception {
        CircleRun.signIn();
        HomeActivity home = openCircleTab();
        // Waiting for this text first means the fragment and its pager exist before page() looks
        // them up.
        assertTrue(AppRun.waitForText(home, "好友动态"));
        View feed = page(home, 0);
        // Waits for the first moment's text so the comment button belongs to a loaded row.
        assertTrue(CircleRun.waitForPart(feed, "义务植树"));
        commentOnFirstMoment(feed, "一起去种树");
    }

    @Test
    public void commentInFriendMomentsShowsUnderItsMoment() throws Exception {
        CircleRun.signIn();
        HomeActivity home = openCircleTab();
        assertTrue(AppRun.waitForText(home, "好友动态"));
        View friends = page(home, 1);
        assertTrue(CircleRun.waitForPart(friends, "义务植树"));
        commentOnFirstMoment(friends, "算我一个");
        // the row under the friends header keeps its own moment
        assertTrue(AppRun.texts(friends).toString(), CircleRun.shows(friends, "学校合唱团排练片段"));
    }

    @Test
    public void keyboardComingUpOverTheCommentBarKeepsItsFieldFocused() throws Exception {
        CircleRun.signIn();
        HomeActivity home = openCircleTab();
        assertTrue(AppRun.waitForText(home, "好友动态"));
        // Runs the same check on both pages, 0 and 1; the assertion message names the page.
        for (int index = 0; index < 2; index++) {
            View page = page(home, index);
            assertTrue(CircleRun.waitForPart(page, "义务植树"));
            page.findViewById(R.id.comment).performClick();
            EditText field = page.findViewById(R.id.contented);
            assertTrue(AppRun.waitUntil(field::isShown));
            // the keyboard comes up: the home layout's bottom rises by more than the threshold
            View layout = home.homelayout;
            // Moves the bottom up by one pixel more than keyboardThreshold, so a threshold of 100
            // gives a 101 pixel rise, just past the limit.
            layout.layout(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom() - home.keyboardThreshold - 1);
            assertTrue("page " + index, field.isFocused());
        }
    }

    @Test
    public void circleTabShowsTopicsAndNewestMomentsFirst() throws Exception {
        // No sign-in here: the topics and moments must show to a reader who is signed out.
        HomeActivity home = openCircleTab();

        assertTrue(AppRun.texts(home).toString(), CircleRun.waitForPart(home, "支部组织党员到社区开展义务植树。"));
        List<String> texts = AppRun.texts(home);
        assertTrue(texts.toString(), texts.contains("#美食推荐#"));
        // Both indexes start at -1 and each keeps only the first text that matches; if texts holds
        // the tree planting moment at 2 and the noodle shop moment at 5, newest is 2 and older is
        // 5, and 5 > 2 passes. A missing noodle shop text leaves older at -1 and fails.
        int newest = -1;
        int older = -1;
        for (int i = 0; i < texts.size(); i++) {
            newest = texts.get(i).contains("义务植树") && newest < 0 ? i : newest;
            older = texts.get(i).contains("老街口新开的米线店") && older < 0 ? i : older;
        }
        assertTrue(texts.toString(), older > newest);
    }

    @Test
    public void friendMomentsShowFollowedUsersAndSuggestOthers() throws Exception {
        CircleRun.signIn();
        HomeActivity home = openCircleTab();
        assertTrue(AppRun.waitForText(home, "好友动态"));
        // The same fragment lookup and page switch as page(home, 1), written out inline.
        CircleHomeFragment circle = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            circle = fragment instanceof CircleHomeFragment ? (CircleHomeFragment) fragment : circle;
        }
        circle.viewPager.setCurrentItem(1, false);
        View friends = ((CirclePagerAdapter) circle.viewPager.getAdapter()).getItem(1).getView();

        assertTrue(AppRun.texts(friends).toString(), CircleRun.waitForPart(friends, "支部组织党员到社区开展义务植树。"));
        // The noodle shop moment is not from a followed user, so the friends page leaves it out.
        assertFalse(CircleRun.shows(friends, "老街口新开的米线店"));
        // Waits for the suggested user's name before looking up its row.
        assertTrue(AppRun.texts(friends).toString(), AppRun.waitUntil(() -> AppRun.texts(friends).contains("林小满")));
        View suggested = AppRun.viewWithText(friends, "林小满");
        ((View) suggested.getParent()).findViewById(R.id.follow_btn).performClick();
        // Exactly one follow record for "circle_lin" is stored once the tap is handled.
        assertTrue(AppRun.waitUntil(() -> CircleRun.count("circleFollows", "dstUsername", "circle_lin") == 1));
    }

    @Test
    public void aDoubleTapOnTheTitleTakesScrolledFriendMomentsBackToTheTop() throws Exception {
        CircleRun.signIn();
        HomeActivity home = openCircleTab();
        assertTrue(AppRun.waitForText(home, "好友动态"));
        View friends = page(home, 1);
        assertTrue(CircleRun.waitForPart(friends, "义务植树"));
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls to the last row, then lays the list out so the layout manager's visible
        // positions are up to date.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.layOut(list);
        // Guards the test: if the list could not scroll, a first visible position of 0 later would
        // prove nothing.
        assertTrue(rows.findFirstVisibleItemPosition() > 0);
        // Takes the titleLayout of the last CircleHomeFragment found, as page() does for the
        // fragment.
        View title = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            title = fragment instanceof CircleHomeFragment ? ((CircleHomeFragment) fragment).titleLayout : title;
        }
        // Two clicks in a row stand in for a double tap on the title.
        title.performClick();
        title.performClick();
        // Lays the list out again so findFirstVisibleItemPosition reflects the scroll back to the
        // top.
        AppRun.layOut(list);
        assertEquals(0, rows.findFirstVisibleItemPosition());
    }
}
