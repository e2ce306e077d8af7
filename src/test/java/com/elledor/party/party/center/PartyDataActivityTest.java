/*
 * Checks the /party/party_user_center screen with a token from `PartyHomeActivityTest.token()`
 * after signing in for each test. The tests read the profile texts, follow the edit button's
 * intent, show a profile with missing fields, and follow an invalid token through its error,
 * renewal and retry. The activity's `token` field is read directly to see when renewal has
 * happened.
 */
package com.elledor.party.party.center;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.elledor.module_home.AppRun;
import com.elledor.party.R;
import com.elledor.party.party.PartyHomeActivityTest;
import com.elledor.question.question.QuestionHomeActivityTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /party/party_user_center: the member's profile, counts and ranks; the profile editor opens with
 * them; a token that is no longer valid is renewed on retry.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyDataActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        QuestionHomeActivityTest.signIn();
    }

    @Test
    public void showsTheMemberAndOpensTheEditor() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("token", PartyHomeActivityTest.token());
        PartyDataActivity activity = AppRun.open("/party/party_user_center", extras);
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "所在区域：东风社区"));
        // The rank is checked only after the zone text shows, so the whole profile has loaded by
        // then.
        assertTrue(AppRun.texts(activity).toString(), AppRun.texts(activity).contains("地区排名：2"));

        activity.findViewById(R.id.change_data).performClick();
        Intent editor = AppRun.started();
        // The editor is opened for editing and gets the profile as a serializable `bean`.
        assertTrue(editor.getBooleanExtra("isEdit", false));
        assertTrue(editor.getSerializableExtra("bean") != null);
    }

    @Test
    public void aProfileWithoutZoneOrFaceIsShown() throws Exception {
        // The seeded member loses `zone` and `polFace` in the store before the screen asks for
        // them.
        com.google.gson.JsonObject member = com.elledor.backend.BackendServer.store().objects("partyMembers").get(0);
        member.remove("zone");
        member.remove("polFace");
        Bundle extras = new Bundle();
        extras.putString("token", PartyHomeActivityTest.token());
        PartyDataActivity activity = AppRun.open("/party/party_user_center", extras);
        // With no political status the screen shows 群众, and the zone label shows with nothing
        // after it.
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "政治面貌：群众"));
        assertTrue(AppRun.texts(activity).toString(), AppRun.texts(activity).contains("所在区域："));
    }

    @Test
    public void anInvalidTokenIsRenewedOnRetry() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("token", "expired");
        PartyDataActivity activity = AppRun.open("/party/party_user_center", extras);
        // The invalid token first brings the authorisation error.
        assertTrue(AppRun.waitForText(activity, "登录授权失败，请重新授权！"));
        // The screen replaces the token in the background; the retry only works after that, so it
        // is awaited.
        assertTrue(AppRun.waitUntil(() -> !"expired".equals(activity.token)));
        // Tapping 点击重试~ reloads with the renewed token, and the profile then shows.
        AppRun.viewWithText(activity.getWindow().getDecorView(), "点击重试~").performClick();
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "所在区域：东风社区"));
    }
}
