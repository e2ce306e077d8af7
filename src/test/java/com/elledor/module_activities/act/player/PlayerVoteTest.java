/*
 * Signs in before each test, then votes through the detail page's player list, a player's own
 * detail page, and the vote picker for chosen players. Each vote is checked on screen and also in
 * the player's stored voteNumber, which resets to the seed per test. The picker tests share one
 * setup that opens activity 2, chooses its first two players and opens the picker. After that
 * setup they either give out the day's votes or try an oversized count.
 */
package com.elledor.module_activities.act.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_activities.ActRun;
import com.elledor.module_activities.R;
import com.elledor.module_activities.act.detail.ActNewDetailsPresenter;
import com.elledor.module_activities.act.detail.ActivityNewDetailActivity;
import com.elledor.module_activities.act.player.detail.PlayerDetailActivity;
import com.elledor.module_activities.act.player.newlist.PlayerNewListFragment;
import com.elledor.module_home.AppRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The players of an activity's vote: voting in the list (one vote per player a day), a player's
 * detail with its ranking and answers, and the new rule that spreads the day's votes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerVoteTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        ActRun.signIn();
    }

    /**
     * Opens the detail route without waiting for data; callers wait for the texts they need.
     */
    private static ActivityNewDetailActivity detail(int actId) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("actId", String.valueOf(actId));
        return AppRun.open(AppRun.route("/act/newdetail", extras));
    }

    /**
     * Reads a player's voteNumber from the backend store rather than from the screen.
     */
    private static long votes(int playerId) {
        return Store.num(BackendServer.store().findById("actPlayers", playerId), "voteNumber");
    }

    @Test
    public void aPlayerGetsOneVoteADayFromTheList() throws Exception {
        ActivityNewDetailActivity detail = detail(1);
        assertTrue(AppRun.waitForText(detail, "陈建国"));
        // fewest votes first: the first button is 陈建国's (18)
        AppRun.viewWithText(detail.getWindow().getDecorView(), "为Ta投票").performClick();
        // 18 plus the one vote gives 19, on screen and in player 3's record.
        assertTrue(AppRun.waitForText(detail, "19"));
        assertEquals(19, votes(3));

        // A second tap the same day is refused by toast and the stored count stays 19.
        AppRun.viewWithText(detail.getWindow().getDecorView(), "为Ta投票").performClick();
        assertTrue(AppRun.waitUntil(() -> "对同一选手只能投一票".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(19, votes(3));
    }

    @Test
    public void aPlayersDetailShowsRankingAnswersAndTakesAVote() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("playerId", 2);
        extras.putInt("actId", 1);
        extras.putInt("actStatus", 2);
        extras.putInt("voteStatus", 1);
        // Ids go in as int extras here, unlike the detail route's string actId.
        PlayerDetailActivity player = AppRun.open(AppRun.route("/act/playerDetail", extras));
        // the detail is asked for half a second after the page opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppRun.waitForText(player, "刘雨婷的南湖四季"));
        assertEquals("1", player.ranking.getText().toString());
        assertTrue(AppRun.texts(player).contains("刘雨婷作品集"));

        // One vote moves player 2's stored count to 53.
        player.player_vote.performClick();
        assertTrue(AppRun.waitForText(player, "53"));
        assertEquals(53, votes(2));
        // Idles the main looper once more and returns at once, so work the vote queued runs before
        // the test ends.
        AppRun.waitUntil(() -> true);
    }

    @Test
    public void theNewRuleSpreadsTheDaysVotesOverTheChosenPlayers() throws Exception {
        openThePickerForTwoPlayers();
        // two players at the least 2 votes each: 2 of the day's 6 left to give
        ActRun.onScreen("＋").performClick();
        ActRun.onScreen("＋").performClick();
        // Two ＋ taps give out the 2 votes left, so the split reaches 6 before confirming.
        ActRun.onScreen("确认投票").performClick();
        assertTrue(AppRun.waitUntil(() -> ActRun.onScreen("投票成功") != null));
        long total = 0;
        // Summed over players 4 to 6, so the check holds however the picker split the votes. The
        // expected sum adds the day's whole 6 to the other three terms.
        for (int id = 4; id <= 6; id++) {
            total += votes(id);
        }
        assertEquals(40 + 33 + 27 + 6, total);
    }

    @Test
    public void aCountTooLongForAnIntChangesNothingInThePicker() throws Exception {
        openThePickerForTwoPlayers();
        // Tapping the count opens an editor with a 确定 button.
        ActRun.onScreen("2").performClick();
        assertTrue(AppRun.waitUntil(() -> ActRun.onScreen("确定") != null));
        ((android.widget.EditText) ActRun.onScreen("2")).setText("99999999999");
        ActRun.onScreen("确定").performClick();
        // Afterwards the editor is closed and the count still reads 2.
        assertTrue(AppRun.waitUntil(() -> ActRun.onScreen("确定") == null && ActRun.onScreen("2") != null));
    }

    /** Activity 2's player list with its first two players chosen and the vote picker open. */
    private static void openThePickerForTwoPlayers() throws Exception {
        ActivityNewDetailActivity detail = detail(2);
        assertTrue(AppRun.waitForText(detail, "投票"));
        PlayerNewListFragment list = ((ActNewDetailsPresenter.ViewPageAdapter) detail.viewPager.getAdapter()).getPlayerFragment();
        // Activity 2's list must hold exactly three players before rows are chosen.
        assertTrue(AppRun.waitUntil(() -> list.mPlayerListRecyle.getAdapter() != null
                && list.mPlayerListRecyle.getAdapter().getItemCount() == 3));
        // Lays the page out so the recycler creates its rows before getChildAt reads them.
        AppRun.texts(detail);
        list.mPlayerListRecyle.getChildAt(0).findViewById(R.id.player_status).performClick();
        list.mPlayerListRecyle.getChildAt(1).findViewById(R.id.player_status).performClick();
        // The vote button opens the picker for the two rows chosen above.
        detail.findViewById(R.id.input_vote).performClick();
        assertTrue(AppRun.waitUntil(() -> ActRun.onScreen("＋") != null));
    }
}
