/*
 * Robolectric tests that open the live pages through AppRun routes with an "id" extra, wait for
 * seeded text to appear, tap views, and then check both the screen and the records BackendServer
 * keeps. The backend starts once for the class and AppRun.freshStart runs before each test. Chat
 * tests send through say, which waits for the room to finish loading before sending. They then
 * read the room view back through room and the socket's log through last.
 */
package com.elledor.webtv.module_live.teletext.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.elledor.backend.BackendServer;
import com.elledor.backend.ChatSocket;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.utils.heartLayout.AbstractPathAnimator;
import com.elledor.webtv.commonlib.utils.heartLayout.HeartLayout;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_user.UserRun;
import com.elledor.webtv.module_user.util.LoginUtils;
import com.google.gson.JsonObject;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A live's pages: the teletext live and the NanBu live show the live and its content stream, a
 * like raises the count the server keeps, a heart flies with the animator its layout was given,
 * and a message sent in the chat room (the WebSocket room, or the LeanCloud room for chat-room
 * type "0") is read back by the room; a live linked to
 * an activity and a survey takes votes in both, and twenty minutes of a video live earn the
 * signed-in reader its coins.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest {

    /**
     * Runs once, before any test in the class opens a page; every route opened below loads its
     * data from this backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /**
     * Runs before each test; exact values asserted later, such as a like count going from 36 to
     * 37, rely on each test starting after this reset rather than after another test's clicks.
     */
    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /**
     * Builds the extras for a live route with only the "id" key; the id picks which seeded live
     * the route shows.
     */
    private static Bundle live(String id) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        return extras;
    }

    @Test
    public void teletextLiveShowsItsContentStream() throws Exception {
        // Each waiting assertion uses the page's whole text list as its failure message, so a
        // failing test prints what was actually on screen.
        Activity live = AppRun.open("/live/teletextDetail", live("1"));
        assertTrue(AppRun.texts(live).toString(), AppRun.waitForText(live, "开采节将持续三天，欢迎市民前往品茶。"));
        assertTrue(AppRun.texts(live).contains("互动"));
    }

    @Test
    public void aLinkedLiveShowsItsLinkTabWithTheLink() throws Exception {
        Activity live = AppRun.open("/live/teletextDetail", live("1"));
        assertTrue(AppRun.texts(live).toString(), AppRun.waitForText(live, "链接"));
        // The link tab hosts its page in this container; child 0 must be a WebView, and the null
        // check turns a missing container into a plain assertion failure instead of a
        // NullPointerException.
        ViewGroup web = live.findViewById(R.id.webView_layout);
        assertTrue("the link tab shows no web page", web != null && web.getChildAt(0) instanceof WebView);
        // Only the URL's ending is compared, so the check holds whatever host the backend serves
        // from while still pinning the linked news id.
        assertTrue(shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl().endsWith("/share/page?newsId=11"));
    }

    @Test
    public void nanbuLiveShowsTheLive() throws Exception {
        Activity live = AppRun.open("/live/nanbuDetail", live("1"));
        assertTrue(AppRun.texts(live).toString(), AppRun.waitForText(live, "西岭春茶开采节图文直播"));
        assertTrue(AppRun.texts(live).toString(), AppRun.waitForText(live, "开采节将持续三天，欢迎市民前往品茶。"));
    }

    @Test
    public void aLikeRaisesTheCount() throws Exception {
        Activity live = AppRun.open("/live/teletextVideo", live("1"));
        // The count starts at 36 on screen; one click must show 37 and also leave 37 in the
        // liveScenes record with id 1, so the raise reaches the server and not just the view.
        assertTrue(AppRun.texts(live).toString(), AppRun.waitForText(live, "36"));
        live.findViewById(R.id.member_send_good).performClick();
        assertTrue(AppRun.texts(live).toString(), AppRun.waitForText(live, "37"));
        assertEquals("37", BackendServer.store().findById("liveScenes", 1).get("love").getAsString());
    }

    @Test
    public void aHeartFliesWithTheAnimatorTheCallerSet() throws Exception {
        Activity live = AppRun.open("/live/teletextVideo", live("1"));
        HeartLayout hearts = new HeartLayout(live);
        List<View> flown = new ArrayList<>();
        // The animator only records the view it is handed instead of animating it, so one
        // addRandomHeart call must leave exactly one view in flown.
        hearts.setAnimator(new AbstractPathAnimator(new AbstractPathAnimator.Config()) {
            @Override
            public void startAnimation(View target, ViewGroup parent) {
                flown.add(target);
            }
        });
        hearts.addRandomHeart();
        assertEquals(1, flown.size());
    }

    @Test
    public void aReminderOfAForeshownLiveIsKeptForTheUser() throws Exception {
        // Signed in first, since the reminder is stored under the user; live 3 is the one showing
        // the foreshow block.
        UserRun.signIn();
        Activity live = AppRun.open("/live/teletextDetail", live("3"));
        // a tap counts once the foreshow block is shown and its sign-in check (which sets the
        // button from the server) has come back
        assertTrue(AppRun.texts(live).toString(), AppRun.waitUntil(
                () -> AppRun.texts(live).stream().anyMatch(text -> text.startsWith("直播将于"))));
        assertTrue(AppRun.waitUntil(() -> ReflectionHelpers.<Boolean>getStaticField(LoginUtils.class, "isLoginRunning")));
        live.findViewById(R.id.foreshow_tipBtn).performClick();
        // The follow is keyed by the signed-in username and the live id joined by a colon, here
        // "13800000001:3".
        assertTrue(AppRun.waitUntil(() -> BackendServer.store().object("liveFollows").has("13800000001:3")));
    }

    @Test
    public void aMessageSentIsReadBackByTheRoom() throws Exception {
        UserRun.signIn();
        Activity live = AppRun.open("/live/teletextVideo", live("1"));
        say(live, "开采节直播真好看");
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(room(live)).contains("开采节直播真好看")));
        // The last entry the chat socket recorded for room "1001" is the one checked, so earlier
        // entries in that log do not matter.
        JsonObject said = last(ChatSocket.said("1001"));
        assertEquals("开采节直播真好看", said.get("message").getAsString());
        assertEquals("13800000001", said.get("username").getAsString());
    }

    @Test
    public void aMessageSentInALeanCloudRoomIsReadBack() throws Exception {
        UserRun.signIn();
        // Live 2 uses the other kind of room, so only the room view is checked; the socket log is
        // not read.
        Activity live = AppRun.open("/live/teletextVideo", live("2"));
        say(live, "音乐节加油");
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(room(live)).contains("音乐节加油")));
    }

    @Test
    public void aLiveLinkedToVotesShowsTheAudienceVoteAndTakesAPlayerVote() throws Exception {
        UserRun.signIn();
        TeleTextVideoActivity live = AppRun.open("/live/teletextVideo", live("4"));
        assertTrue(AppRun.texts(live).toString(), AppRun.waitForText(live, "观众投票"));
        // Page 3 of the pager is the survey; its first approve click is counted and shows the new
        // share, and a second click is refused with the already-voted toast.
        live.teletextVp.setCurrentItem(3);
        assertTrue(AppRun.waitForText(live, "您支持老旧小区加装电梯吗？"));
        live.findViewById(R.id.approve_button).performClick();
        assertTrue(AppRun.waitForText(live, "80.13%"));
        live.findViewById(R.id.approve_button).performClick();
        assertTrue(AppRun.waitUntil(() -> "您已投票".equals(ShadowToast.getTextOfLatestToast())));

        // Page 2 holds the players; tapping the vote text sends the player vote, confirmed only by
        // the success toast.
        live.teletextVp.setCurrentItem(2);
        assertTrue(AppRun.waitForText(live, "为Ta投票"));
        AppRun.viewWithText(live.getWindow().getDecorView(), "为Ta投票").performClick();
        assertTrue(AppRun.waitUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void watchingAVideoLiveTwentyMinutesEarnsItsCoins() throws Exception {
        UserRun.signIn();
        Activity live = AppRun.open("/live/teletextVideo", live("2"));
        assertTrue(AppRun.texts(live).toString(), AppRun.waitForText(live, "南湖音乐节 视频直播"));
        // Advances the main looper's clock by twenty minutes at once, running the tasks due in
        // that time, so the watch timer fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertTrue(AppRun.waitUntil(() -> "观看直播，获得10金币！".equals(ShadowToast.getTextOfLatestToast())));
        // The coin total is read from the reader's stored integral account, so the reward must
        // reach the server, not only the toast.
        assertEquals(1210, Store.num(BackendServer.store().find("integralAccounts", "username", UserRun.READER), "coin"));
    }

    /** Writes the message into the comment bar once the live has loaded, and sends it. */
    private static void say(Activity live, String message) {
        assertTrue(AppRun.texts(live).toString(), AppRun.waitForText(live, "互动"));
        // Tapping the comment bar comes first; the text is then set straight into the contented
        // field rather than typed.
        live.findViewById(R.id.content_text).performClick();
        ((EditText) live.findViewById(R.id.contented)).setText(message);
        // the room is joined in the background; a message can go once the room shows
        assertTrue("the chat room did not open", AppRun.waitUntil(() -> room(live) != null
                && ((LoadingLayout) room(live).getParent().getParent()).getStatus() == LoadingLayout.Success));
        live.findViewById(R.id.send_text).performClick();
    }

    private static View room(Activity live) {
        // Null until the chat room view exists, which is why say checks for null before reading
        // its loading layout.
        return live.findViewById(R.id.chat_room);
    }

    private static JsonObject last(java.util.List<JsonObject> said) {
        // Fails with a readable message on an empty log instead of an index exception from
        // get(-1).
        assertTrue("nothing was said", !said.isEmpty());
        return said.get(said.size() - 1);
    }
}
