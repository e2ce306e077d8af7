/*
 * Exercises the party-profile form in create mode and edit mode against the seeded backend, with
 * the seeded reader signed in before every test. The create-mode tests first remove the first
 * partyMembers entry, so that the signed-in phone has no profile. fillIn then supplies the name,
 * the identity number, the league choice and a zone taken from the picker dialog. openForEditing
 * turns a JSON member into the PartyUserInfo extra that edit mode reads. Outcomes are checked in
 * the backend store, in the next started Intent and in the latest toast.
 */
package com.elledor.party.party.supplement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.party.R;
import com.elledor.party.party.PartyHomeActivityTest;
import com.elledor.question.question.QuestionHomeActivityTest;
import com.elledor.webtv.commonlib.entity.party.PartyUserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * /party/party_supplement: a user without a party profile fills it in with the SMS code and enters
 * the party home; a member edits the profile with the party token.
 */
@RunWith(RobolectricTestRunner.class)
public class PartySupplementActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        QuestionHomeActivityTest.signIn();
    }

    /**
     * Writes the text straight into the view with the given id. It fails with a cast or null error
     * if that id is not an EditText on the screen.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void fillIn(PartySupplementActivity activity, String name) {
        type(activity, R.id.name, name);
        type(activity, R.id.identity, "530102199001011234");
        // This click is what the create test later finds stored as polFace "LEAGUE_MEMBER".
        activity.findViewById(R.id.league).performClick();
        // the zones load with the page; the picker opens once they are there
        assertTrue(AppRun.waitUntil(() -> {
            activity.findViewById(R.id.zone).performClick();
            return AppRun.dialog() != null && AppRun.dialog().findViewById(R.id.community_recycler) != null;
        }));
        View dialog = AppRun.dialog().getWindow().getDecorView();
        // The row is found inside the dialog's recycler. After this choice the create test expects
        // the stored zone to be 112.
        View row = AppRun.viewWithText(dialog.findViewById(R.id.community_recycler), "西湖社区");
        row.performClick();
        // taps are debounced until the main thread has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newProfileWithTheSmsCodeEntersTheHome() throws Exception {
        // Dropping the first seeded member leaves the signed-in phone with no profile. Together
        // with isEdit false, this puts the form on its new-profile path.
        BackendServer.store().list("partyMembers").remove(0);
        Bundle extras = new Bundle();
        extras.putBoolean("isEdit", false);
        PartySupplementActivity activity = AppRun.open("/party/party_supplement", extras);
        // Requesting a code makes the backend record a captcha. The test polls the store until one
        // exists and reads the code from there.
        activity.findViewById(R.id.code_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> !BackendServer.store().objects("captchas").isEmpty()));
        String code = Store.str(BackendServer.store().objects("captchas").get(0), "captcha");
        fillIn(activity, "李云");
        type(activity, R.id.code, code);
        activity.findViewById(R.id.commit_btn).performClick();

        // The latest toast becomes the failure message, so a refused commit explains itself when
        // no home Intent was started.
        Intent home = AppRun.started();
        assertTrue(ShadowToast.getTextOfLatestToast(), home != null && home.getComponent().getClassName().endsWith("PartyHomeActivity"));
        JsonObject member = BackendServer.store().find("partyMembers", "phone", "13800000001");
        assertEquals("LEAGUE_MEMBER", Store.str(member, "polFace"));
        // The stored member carries the league choice and the zone picked in fillIn.
        assertEquals(112, Store.num(member, "zone"));
    }

    @Test
    public void aWrongCodeMakesNoProfile() throws Exception {
        BackendServer.store().list("partyMembers").remove(0);
        Bundle extras = new Bundle();
        extras.putBoolean("isEdit", false);
        PartySupplementActivity activity = AppRun.open("/party/party_supplement", extras);
        fillIn(activity, "李云");
        // No code was requested in this test, so the commit must be refused with the toast polled
        // for below.
        type(activity, R.id.code, "000000");
        activity.findViewById(R.id.commit_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The refusal must leave no member with the signed-in phone in the store.
        assertNull(BackendServer.store().find("partyMembers", "phone", "13800000001"));
    }

    @Test
    public void memberEditsTheProfile() throws Exception {
        // Working on a deep copy reshapes only the extra. The stored member, which the test reads
        // back after the commit, is left as it was.
        JsonObject seeded = BackendServer.store().objects("partyMembers").get(0).deepCopy();
        JsonObject zone = new JsonObject();
        zone.addProperty("id", 111);
        zone.addProperty("name", "东风社区");
        // The zone becomes an id/name object and dep is an explicit JSON null before Gson maps the
        // copy onto PartyUserInfo.
        seeded.add("zone", zone);
        seeded.add("dep", null);
        PartySupplementActivity activity = openForEditing(seeded);
        assertEquals("李云", ((EditText) activity.findViewById(R.id.name)).getText().toString());
        type(activity, R.id.name, "李云峰");
        activity.findViewById(R.id.commit_btn).performClick();
        // In edit mode a successful commit finishes the screen instead of starting another. The
        // store's first member must then hold the new name.
        assertTrue(AppRun.waitUntil(activity::isFinishing));
        assertEquals("李云峰", Store.str(BackendServer.store().objects("partyMembers").get(0), "name"));
    }

    @Test
    public void aProfileWithoutZoneOrFaceOpensForEditing() throws Exception {
        JsonObject seeded = BackendServer.store().objects("partyMembers").get(0).deepCopy();
        seeded.remove("zone");
        // Without polFace the commit stops at a check whose toast is present right after the
        // click, with no wait needed.
        seeded.remove("polFace");
        seeded.add("dep", null);
        PartySupplementActivity activity = openForEditing(seeded);
        assertEquals("李云", ((EditText) activity.findViewById(R.id.name)).getText().toString());
        activity.findViewById(R.id.commit_btn).performClick();
        assertEquals("请选择政治面貌！", ShadowToast.getTextOfLatestToast());
    }

    /** The supplement screen opened to edit the member profile given. */
    private static PartySupplementActivity openForEditing(JsonObject profile) throws Exception {
        // Edit mode needs isEdit true, the party token from PartyHomeActivityTest, and the profile
        // as a Serializable PartyUserInfo parsed from the JSON by Gson.
        Bundle extras = new Bundle();
        extras.putBoolean("isEdit", true);
        extras.putString("token", PartyHomeActivityTest.token());
        extras.putSerializable("bean", new Gson().fromJson(profile, PartyUserInfo.class));
        return AppRun.open("/party/party_supplement", extras);
    }
}
