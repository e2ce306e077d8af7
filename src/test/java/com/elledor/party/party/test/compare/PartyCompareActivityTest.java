/*
 * Plays a PK match against another member's recorded run. open() passes the token, the name and
 * the win/loss counts, then waits for the opponent's name. answerRight finds the shown question in
 * the store's partyQuestions bank and answers it correctly. The first test does this three times
 * with 2 s pauses; the second only advances the clock until the match ends. Outcomes are checked
 * on screen and in partyMembers and partyPkRecords.
 */
package com.elledor.party.party.test.compare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.party.R;
import com.elledor.party.party.PartyHomeActivityTest;
import com.elledor.party.party.test.challenge.PartyChallengeActivityTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * /party/test_compare: a PK against another member's recorded run, question by question, ending
 * with both results; winning counts in the member's record, and the count-down's end ends the
 * match.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyCompareActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    static PartyCompareActivity open() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("token", PartyHomeActivityTest.token());
        extras.putString("realName", "李云");
        extras.putInt("winCount", 1);
        extras.putInt("loseCount", 1);
        PartyCompareActivity activity = AppRun.open("/party/test_compare", extras);
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "王红"));
        return activity;
    }

    /** Answers the question on screen right, from the backend's bank. */
    static void answerRight(PartyCompareActivity activity) {
        // A bank entry matches when its content is on screen. Entries of type 3 pass this first
        // filter regardless of content and are instead recognised by the blank view being visible.
        // Example: a type-3 entry met while a choice question shows is skipped, because blankView
        // is hidden.
        List<String> texts = AppRun.texts(activity);
        for (JsonObject question : BackendServer.store().objects("partyQuestions")) {
            if (!texts.contains(Store.str(question, "content")) && Store.num(question, "type") != 3) {
                continue;
            }
            if (Store.num(question, "type") == 3 && activity.blankView.getVisibility() == android.view.View.VISIBLE) {
                ((EditText) activity.blankView.getChildAt(1)).setText(Store.str(question, "correctAnswer"));
                activity.findViewById(R.id.commit_btn).performClick();
                return;
            }
            if (Store.num(question, "type") == 3) {
                continue;
            }
            JsonArray options = question.getAsJsonArray("optionList");
            // Every option whose letter occurs in correctAnswer is tapped. For example, "AC" over
            // options A, B and C taps A and C.
            for (int i = 0; i < options.size(); i++) {
                JsonObject option = options.get(i).getAsJsonObject();
                if (Store.str(question, "correctAnswer").contains(Store.str(option, "option"))) {
                    PartyChallengeActivityTest.tapOption(activity, Store.str(option, "content"));
                }
            }
            // Type 2 needs a commit after its taps, while a single tap settles any other type. The
            // first matching entry ends the search; if none matches, nothing is answered.
            if (Store.num(question, "type") == 2) {
                activity.findViewById(R.id.commit_btn).performClick();
            }
            return;
        }
    }

    @Test
    public void allRightWinsTheMatch() throws Exception {
        PartyCompareActivity activity = open();
        for (int i = 0; i < 3; i++) {
            answerRight(activity);
            // the answer's mark shows, then the next question comes after a pause
            assertTrue(AppRun.waitUntil(() -> activity.status.getVisibility() == android.view.View.VISIBLE));
            PartyChallengeActivityTest.later(2000);
        }
        assertTrue(AppRun.waitUntil(() -> { PartyChallengeActivityTest.later(50); return AppRun.texts(activity).contains("再来一局"); }));
        List<String> texts = AppRun.texts(activity);
        // The value after each name in the text list is that player's score: 3 for the player
        // against 2 for the opponent. The first stored member's pkCorrectCount becomes 2.
        assertEquals(texts.toString(), "3", texts.get(texts.indexOf("李云") + 1));
        assertEquals("2", texts.get(texts.indexOf("王红") + 1));
        assertEquals(2, Store.num(BackendServer.store().objects("partyMembers").get(0), "pkCorrectCount"));
    }

    @Test
    public void theCountDownEndsTheMatch() throws Exception {
        PartyCompareActivity activity = open();
        // Each poll advances one second, within a 60000 wait limit. No answer is given, and the
        // record at index 1 must end marked over with pkWrongCount at 2.
        assertTrue(AppRun.waitUntil(() -> { PartyChallengeActivityTest.later(1000); return AppRun.texts(activity).contains("再来一局"); }, 60000));
        assertTrue(Store.bool(BackendServer.store().objects("partyPkRecords").get(1), "over"));
        assertEquals(2, Store.num(BackendServer.store().objects("partyMembers").get(0), "pkWrongCount"));
    }
}
