/*
 * Checks the /party/party_building_home route with the local backend: routing is refused without a
 * session, and a signed-in member sees the study, test and community tabs. A user whose party
 * profile entry was removed is sent to the supplement screen. Tests sign in through
 * `QuestionHomeActivityTest.signIn`, open the route with `AppRun.route`, switch tabs by clicking
 * their views, and read started intents through `AppRun.started`. `token()` opens a backend
 * session for the seeded member and is shared with other party tests.
 */
package com.elledor.party.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.party.R;
import com.elledor.party.serviceimp.PartyServiceImpl;
import com.elledor.question.question.QuestionHomeActivityTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /party/party_building_home: a signed-in member gets the study tab (columns with their newest
 * news and the member's points) and the test tab (best run and PK record, opening the challenge
 * and the PK with the party token), the community tab (module_circle's party circle); a user
 * without a party profile is sent to fill it in.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyHomeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /** A party token of the seeded member, as the party sign-in gives it. */
    public static String token() {
        // Opens a new session in the backend store for the seeded member each time it is called,
        // so each call gives a fresh token.
        return BackendServer.store().openSession(BackendServer.store().userByName("13800000001"));
    }

    @Test
    public void memberSeesStudyAndTestTabs() throws Exception {
        QuestionHomeActivityTest.signIn();
        PartyHomeActivity activity = AppRun.open(AppRun.route("/party/party_building_home", new Bundle()));
        // The failure message lists the screen's texts; the study tab is ready once the newest
        // news title appears.
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "延安精神的时代价值"));
        // Column names and the points value must all show on the study tab.
        assertTrue(AppRun.texts(activity).containsAll(java.util.Arrays.asList("党史学习", "理论课堂", "12")));

        activity.findViewById(R.id.test).performClick();
        // The test tab shows the member's best run and PK record once it has loaded.
        assertTrue(AppRun.waitForText(activity, "最好成绩：2道"));
        assertTrue(AppRun.texts(activity).contains("胜1场，负1场"));
        activity.findViewById(R.id.challenge_btn).performClick();
        Intent challenge = AppRun.started();
        assertTrue(challenge.getComponent().getClassName().endsWith("PartyChallengeActivity"));
        assertEquals("李云", challenge.getStringExtra("realName"));
        // The challenge gets the member's real name and a non-empty party token.
        assertFalse(challenge.getStringExtra("token").isEmpty());
    }

    @Test
    public void communityTabShowsThePartyCircle() throws Exception {
        QuestionHomeActivityTest.signIn();
        PartyHomeActivity activity = AppRun.open(AppRun.route("/party/party_building_home", new Bundle()));
        assertTrue(AppRun.waitForText(activity, "延安精神的时代价值"));
        activity.findViewById(R.id.community).performClick();
        // The community tab shows a post from the party circle.
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "#党员风采#支部组织党员到社区开展义务植树。"));
    }

    @Test
    public void userWithoutProfileIsSentToFillItIn() throws Exception {
        QuestionHomeActivityTest.signIn();
        // Removing the first party member entry leaves the signed-in user without a profile.
        BackendServer.store().list("partyMembers").remove(0);
        AppRun.open(AppRun.route("/party/party_building_home", new Bundle()));
        Intent supplement = AppRun.started();
        assertTrue(String.valueOf(supplement), supplement.getComponent().getClassName().endsWith("PartySupplementActivity"));
        // The default passed is true, so this passes only if the home page puts `isEdit` as false.
        assertFalse(supplement.getBooleanExtra("isEdit", true));
    }

    @Test
    public void notSignedInTheRouteIsStopped() {
        // Without a session the route gives null, so no screen is opened.
        assertNull(AppRun.route("/party/party_building_home", new Bundle()));
    }

    @Test
    public void providerAnswers() {
        // The /party/service path gives an instance of `PartyServiceImpl`.
        assertTrue(ARouter.getInstance().build("/party/service").navigation() instanceof PartyServiceImpl);
    }
}
