/*
 * Covers the pass challenge with three cases: a run with one right answer and a wrong
 * multiple-choice commit, the back key's confirm dialog, and an invalid token renewed before a
 * retry. Each test signs the reader in first. The answering tests use PartyHomeActivityTest's
 * token, while the retry test passes a literal one. later and tapOption are public static because
 * PartyCompareActivityTest reuses them.
 */
package com.elledor.party.party.test.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.party.R;
import com.elledor.party.party.PartyHomeActivityTest;
import com.elledor.question.question.QuestionHomeActivityTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * /party/test_challenge: the pass challenge goes on while the answers are right and ends at a wrong
 * one with the best result; a party token that is no longer valid is renewed by signing in again.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyChallengeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        QuestionHomeActivityTest.signIn();
    }

    public static void later(long ms) {
        // Advances the paused main looper by ms and runs any delayed work that falls due within
        // that span. Polls call it so that delayed question changes can happen between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void tapOption(android.app.Activity activity, String text) {
        // Climbs from the text view until its parent is the RecyclerView, then clicks that item
        // view. The text must therefore sit inside a RecyclerView item.
        View view = AppRun.viewWithText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static PartyChallengeActivity open(String token) throws Exception {
        Bundle extras = new Bundle();
        // Besides the token, the screen gets the player's name and a previous best count of 2.
        extras.putString("token", token);
        extras.putString("realName", "李云");
        extras.putInt("bestCount", 2);
        return AppRun.open("/party/test_challenge", extras);
    }

    @Test
    public void rightAnswersGoOnAndAWrongOneEndsTheRun() throws Exception {
        PartyChallengeActivity activity = open(PartyHomeActivityTest.token());
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "中国共产党的根本宗旨是什么？"));
        // A single-choice answer moves on at the tap. Each poll below advances the clock by 50 ms
        // before looking for the next question.
        tapOption(activity, "全心全意为人民服务");
        assertTrue(AppRun.waitUntil(() -> { later(50); return AppRun.texts(activity).contains("党的三大优良作风包括哪些？"); }));
        // Only one option is picked before the commit, while the correct answer shown afterwards
        // is ABC, so this commit ends the run.
        tapOption(activity, "理论联系实际");
        activity.findViewById(R.id.commit_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> { later(50); return AppRun.texts(activity).contains("结束答题"); }));
        assertTrue(AppRun.texts(activity).toString(), AppRun.texts(activity).contains("最好成绩：1道"));
        assertEquals("ABC", ((android.widget.TextView) activity.findViewById(R.id.correct_answer)).getText().toString());
        // After the run, the first stored member's integral must be 13.
        assertEquals(13, Store.num(BackendServer.store().objects("partyMembers").get(0), "integral"));
    }

    @Test
    public void theBackKeyAsksBeforeLeaving() throws Exception {
        PartyChallengeActivity activity = open(PartyHomeActivityTest.token());
        assertTrue(AppRun.waitForText(activity, "中国共产党的根本宗旨是什么？"));
        // A down and an up back event are sent to the activity. idle then runs the posted work, so
        // the confirm dialog appears while the activity stays open until the exit button is
        // tapped.
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.dialog() != null);
        assertFalse(activity.isFinishing());
        AppRun.viewWithText(AppRun.dialog().getWindow().getDecorView(), "退出").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInvalidTokenIsRenewedOnRetry() throws Exception {
        // With this token the screen shows the authorization-failure text. The activity's token
        // field must then change to another value before the retry tap loads the first question.
        PartyChallengeActivity activity = open("expired");
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "登录授权失败，请重新授权！"));
        assertTrue(AppRun.waitUntil(() -> !"expired".equals(activity.token)));
        AppRun.viewWithText(activity.getWindow().getDecorView(), "点击重试~").performClick();
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "中国共产党的根本宗旨是什么？"));
    }
}
