/*
 * Opens another user's circle page by route with the "dstusername" extra and checks its moments,
 * following, shielding, reporting and what shielding hides elsewhere. open signs in and waits for
 * that user's moment, while the signed-out test and the failed load test route the page
 * themselves. Results are checked both on screen and as record counts in "circleBlocks", and menu
 * actions go through the toolbar's Menu.
 */
package com.elledor.webtv.module_circle.circle.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_circle.CircleRun;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.circle.circleshield.CircleShieldActivity;
import com.elledor.webtv.module_circle.circle.topicdetail.TopicDetailActivity;
import com.elledor.webtv.module_circle.circle.userlist.UserListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /circle/user (signed-in users only): another user's moments; following lists the user on the
 * follow page, shielding lists the user on the shield page until let through again; a user whose
 * page failed to load can still be reported.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleUserActivityTest {

    /**
     * Runs once before any test in the class, so the AppRun.backend setup is shared.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /**
     * Before every test, with no sign-in: tests that need one get it from open or call it
     * themselves.
     */
    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /**
     * The page reads the target user from the "dstusername" key.
     */
    private static Bundle user(String username) {
        Bundle extras = new Bundle();
        extras.putString("dstusername", username);
        return extras;
    }

    private static CircleUserActivity open(String username) throws Exception {
        // Signs in before routing, because the route is refused to signed-out users.
        CircleRun.signIn();
        CircleUserActivity page = AppRun.open(AppRun.route("/circle/user", user(username)));
        // Every caller passes "circle_zhao", whose page lists this moment.
        assertTrue(AppRun.texts(page).toString(), CircleRun.waitForPart(page, "周末社区义诊"));
        return page;
    }

    @Test
    public void notSignedInTheRouteIsStopped() {
        // No sign-in in this test, so routing gives null instead of an intent.
        assertNull(AppRun.route("/circle/user", user("circle_zhao")));
    }

    @Test
    public void followedUserIsOnTheFollowPage() throws Exception {
        CircleUserActivity page = open("circle_zhao");
        page.findViewById(R.id.follow_btn).performClick();
        // Following succeeded once the button's text turns to "已关注".
        assertTrue(AppRun.waitUntil(() -> "已关注".contentEquals(((TextView) page.findViewById(R.id.follow_btn)).getText())));

        Bundle follows = new Bundle();
        // List type 0 shows the users the reader follows.
        follows.putInt("type", 0);
        UserListActivity list = AppRun.open(AppRun.route("/circle/userList", follows));
        assertTrue(AppRun.texts(list).toString(), AppRun.waitForText(list, "赵师傅"));
    }

    @Test
    public void shieldedUserIsOnTheShieldPageUntilLetThrough() throws Exception {
        CircleUserActivity page = open("circle_zhao");
        Menu menu = ((Toolbar) page.findViewById(R.id.toolbar)).getMenu();
        // The item is held before the action so its title can be read after the shield toggles.
        MenuItem shield = menu.findItem(R.id.shield);
        // as a tap on the menu's entry: through the toolbar to the activity
        menu.performIdentifierAction(R.id.shield, 0);
        // The entry's title turns to "解除屏蔽" once the block is in place, and one block record
        // exists.
        assertTrue(AppRun.waitUntil(() -> "解除屏蔽".contentEquals(shield.getTitle())));
        assertEquals(1, CircleRun.count("circleBlocks", "dstUsername", "circle_zhao"));

        CircleShieldActivity shielded = AppRun.open(AppRun.route("/circle/circleShield", new Bundle()));
        assertTrue(AppRun.waitForText(shielded, "赵师傅"));
        // On the shield page the row's follow_btn lifts the block; the count returns to 0.
        shielded.findViewById(R.id.follow_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> CircleRun.count("circleBlocks", "dstUsername", "circle_zhao") == 0));
    }

    @Test
    public void aUserWhosePageFailedToLoadCanStillBeReported() throws Exception {
        CircleRun.signIn();
        // "circle_gone" has no page to load, so the page shows the load failure text.
        CircleUserActivity page = AppRun.open(AppRun.route("/circle/user", user("circle_gone")));
        assertTrue(AppRun.texts(page).toString(), AppRun.waitForText(page, "解析异常，加载失败！"));
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.complain, 0);

        // AppRun.started gives the intent the report action started; the reported user must be
        // "circle_gone".
        Intent complain = AppRun.started();
        assertEquals("circle_gone", complain.getStringExtra("username"));
    }

    @Test
    public void shieldedUsersMomentsLeaveTheFeeds() throws Exception {
        CircleUserActivity page = open("circle_zhao");
        // Calls the activity's handler directly with the menu item, instead of performing the menu
        // action.
        page.onOptionsItemSelected(((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.shield));
        assertTrue(AppRun.waitUntil(() -> CircleRun.count("circleBlocks", "dstUsername", "circle_zhao") == 1));

        Bundle topic = new Bundle();
        topic.putString("id", "3");
        // Topic "3" is opened through the overload that takes the path and extras.
        TopicDetailActivity volunteers = AppRun.open("/circle/topic", topic);
        // With the user shielded, the topic shows "暂无内容" and the user's moment is gone.
        assertTrue(AppRun.texts(volunteers).toString(), AppRun.waitForText(volunteers, "暂无内容"));
        assertFalse(AppRun.texts(volunteers).toString(), CircleRun.shows(volunteers.getWindow().getDecorView(), "周末社区义诊"));
    }
}
