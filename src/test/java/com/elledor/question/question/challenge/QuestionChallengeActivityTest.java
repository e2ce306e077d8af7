/*
 * Runs the quiz challenge in several ways: answering by tapping options or filling the blank,
 * letting the count-down run out, pressing back, and opening the challenge four times in one day.
 * open() waits for the first question. later advances the paused main looper so delayed question
 * changes and count-down ticks can run. tapOption clicks the RecyclerView item holding a text, and
 * dialogTexts reads the dialog on screen. Outcomes appear in a dialog and in the store's
 * questionRecords.
 */
package com.elledor.question.question.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.question.R;
import com.elledor.question.question.QuestionHomeActivityTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * /question/challenge: questions answered one by one against the count-down (single choice on a
 * tap, multiple choice and blanks on commit), a wrong answer or the count-down's end finishing the
 * run with its score, and the daily limit of runs.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionChallengeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        QuestionHomeActivityTest.signIn();
    }

    static QuestionChallengeActivity open() throws Exception {
        Bundle extras = new Bundle();
        // These extras match those the home's start button sends.
        extras.putString("id", "1");
        extras.putInt("maxTime", 20);
        extras.putString("title", "党史知识挑战赛");
        QuestionChallengeActivity activity = AppRun.open("/question/challenge", extras);
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "中国共产党第一次全国代表大会在哪一年召开？"));
        return activity;
    }

    /** Lets the app's clock move on (the pauses before the next question and the count-down). */
    static void later(long ms) {
        // later(1000) runs one second's worth of count-down ticks and delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the option row that shows the text. */
    static void tapOption(QuestionChallengeActivity activity, String text) {
        View view = AppRun.viewWithText(activity.getWindow().getDecorView(), text);
        // The click must reach the item view that is a direct child of the RecyclerView, not the
        // inner text view.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static List<String> dialogTexts() {
        Dialog dialog = AppRun.dialog();
        // Returns null while no dialog is shown, which the polls treat as "not yet".
        return dialog == null ? null : AppRun.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void rightAnswersGoOnUntilAWrongOneEndsTheRun() throws Exception {
        QuestionChallengeActivity activity = open();
        // A single-choice answer moves on at the tap, and the poll advances 50 ms per check.
        tapOption(activity, "1921年");
        assertTrue(AppRun.waitUntil(() -> { later(50); return AppRun.texts(activity).contains("以下哪些是新时代的发展理念？"); }));
        assertTrue(AppRun.texts(activity).toString(), AppRun.texts(activity).contains("多选题"));

        tapOption(activity, "共享");
        tapOption(activity, "创新");
        tapOption(activity, "协调");
        // Three options and then a commit are accepted as right, since the run goes on to the
        // blank question.
        activity.findViewById(R.id.commit_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> { later(50); return AppRun.texts(activity).contains("填空题"); }));

        ((EditText) activity.blankView.getChildAt(1)).setText("1950");
        activity.findViewById(R.id.commit_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> { later(50); return dialogTexts() != null; }));
        List<String> result = dialogTexts();
        assertTrue(result.toString(), result.contains("完成挑战") && result.contains("累计获得4积分") && result.contains("本次连续答对2题"));
        assertEquals("1949", ((android.widget.TextView) activity.findViewById(R.id.correct_answer)).getText().toString());
    }

    @Test
    public void theCountDownEndsTheRun() throws Exception {
        QuestionChallengeActivity activity = open();
        // Each poll advances one second, within a 60000 wait limit. With no answer the result
        // shows 0 right, and the record at index 3 of questionRecords must be marked over.
        assertTrue(AppRun.waitUntil(() -> { later(1000); return dialogTexts() != null; }, 60000));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("本次连续答对0题"));
        assertTrue(Store.bool(BackendServer.store().objects("questionRecords").get(3), "over"));
    }

    @Test
    public void theBackKeyAsksBeforeLeaving() throws Exception {
        QuestionChallengeActivity activity = open();
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // The key pair goes to the decor view with explicit event times. 50 ms later the confirm
        // dialog must be showing while the activity stays open.
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        later(50);
        assertFalse(activity.isFinishing());
        assertTrue(String.valueOf(dialogTexts()), dialogTexts().contains("是否要退出当前答题挑战？"));
    }

    @Test
    public void aFourthRunOnOneDayIsRefused() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Three runs opened and finished within one test use up the day's runs. The fourth,
            // opened with only an id, must show the text that its chances are used up.
            open().finish();
        }
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        QuestionChallengeActivity activity = AppRun.open("/question/challenge", extras);
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitUntil(() -> AppRun.texts(activity).toString().contains("次答题机会已用完")));
    }
}
