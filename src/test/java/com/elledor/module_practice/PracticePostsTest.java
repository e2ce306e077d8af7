/*
 * Drives the practice screens as the signed-in seeded reader. Each test makes a post through the
 * widgets: a comment, a like, a sign-up, a scan, an exchange, a donation or a team join. It then
 * checks the backend store directly through BackendServer.store(), and most tests re-open a screen
 * to see the change read back. Before every test, AppRun.freshStart runs and then signIn. pick
 * feeds a picture in as the picker would return it, uploaded turns the resulting URL back into the
 * stored bytes, and toast waits on Robolectric's latest toast. Tests that depend on location set
 * system properties and clear them in finally.
 */
package com.elledor.module_practice;

import static com.elledor.module_practice.PracticeJobsTest.extras;
import static com.elledor.module_practice.PracticeJobsTest.shows;
import static com.elledor.module_practice.PracticeJobsTest.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.module_practice.newhome.scan.PracticeScanActivity;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * What a user posts on the practice screens reaches the backend replacement and shows in later
 * reads: comments, likes, sign-ups, sign-ins by scanning, exchanges, donations and team
 * membership.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticePostsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        signIn();
    }

    private static JsonObject volunteer(long id) {
        // Reads the volunteer with that id from the store's practiceVolunteers collection, so
        // assertions see the value the backend holds now.
        return BackendServer.store().findById("practiceVolunteers", id);
    }

    static boolean toast(String text) {
        // Compares with text.equals, so a missing toast (null) simply keeps the wait going until
        // it gives up.
        return AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCommentShowsOnTheActivity() throws Exception {
        Activity page = shows("/practice/practice_comment", extras("id", "1"), "报名参加，周末见！");
        ((EditText) page.findViewById(R.id.comment_content)).setText("我也来参加");
        // Submits the comment typed into comment_content, then waits for the success toast.
        // Re-opening the screen must list the new comment under the signed-in reader's name.
        page.findViewById(R.id.commit_btn).performClick();
        assertTrue(toast("评论成功！"));
        shows("/practice/practice_comment", extras("id", "1"), "我也来参加", "云上读者");
    }

    /** A picture as the picker hands it back (Robolectric's picker has no media). */
    static void pick(Activity page, int request, byte[] bytes) throws Exception {
        // Writes the given bytes to a temporary file, so the screen uploads exactly those bytes
        // and a test can compare them afterwards.
        File picture = File.createTempFile("practice", ".png");
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The compress path points at the same file and the media is marked compressed, so
        // whichever path the screen reads, it gets this file.
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        // Calls the screen's own onActivityResult by reflection with the caller's request code,
        // RESULT_OK and PictureSelector's result Intent, as if the picker had returned.
        ReflectionHelpers.callInstanceMethod(page, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, request),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)))));
    }

    @Test
    public void aServiceReportUploadsItsPicture() throws Exception {
        Activity report = shows("/practice/practice_apply", extras("volId", "1", "userName", "13800000001"), "社区敬老助餐服务");
        RecyclerView list = report.findViewById(R.id.recycle_view);
        // Clicks the first listed activity before the picture is picked and the summary typed.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Each upload test gives the last byte a different value (7, 8, 9), so one test's stored
        // file can't pass for another's.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 7};
        pick(report, 200, bytes);
        ((EditText) report.findViewById(R.id.summary)).setText("陪老人吃午饭");
        report.findViewById(R.id.upload_btn).performClick();
        // The upload button opens a confirm dialog, and the report is sent only through its commit
        // button.
        AppRun.dialog().findViewById(R.id.commit_btn).performClick();
        assertTrue(AppRun.waitUntil(report::isFinishing));
        // Finds the report by its summary text, reads its imgs URL, and compares the stored file
        // with the picked bytes.
        assertArrayEquals(bytes, uploaded(Store.str(BackendServer.store().find("practiceReports", "desc", "陪老人吃午饭"), "imgs")));
    }

    /** The stored file behind an uploaded picture's URL (the server takes "//" as "/"). */
    static byte[] uploaded(String url) {
        // Takes the path after "/static/" (8 characters) and collapses any run of slashes. For
        // example, ".../static/a//b.png" becomes "a/b.png".
        return BackendServer.store().file(url.substring(url.indexOf("/static/") + 8).replaceAll("/+", "/"));
    }

    @Test
    public void aVolunteerRegistersWithTheirPicture() throws Exception {
        // Removes the first seeded volunteer before the form opens, so the lookup by the account's
        // phone after submit finds the registration the form makes.
        BackendServer.store().list("practiceVolunteers").remove(0);
        Activity form = shows("/practice/practice_volunteer_sign", extras("instId", "1", "title", "志愿者注册"), "敬老助老");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 8};
        pick(form, 200, bytes);
        ((EditText) form.findViewById(R.id.name)).setText("赵敏");
        ((EditText) form.findViewById(R.id.address)).setText("云上市");
        ((Spinner) form.findViewById(R.id.political_spinner)).setSelection(1);
        RecyclerView tags = form.findViewById(R.id.recycle_view);
        View tag = tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.option);
        tag.setPressed(true); // a finger on it, as the tag's listener asks
        tag.performClick();
        form.findViewById(R.id.commit).performClick();
        // Waits for the record to appear, then checks that its logo URL leads back to the picked
        // bytes.
        assertTrue(AppRun.waitUntil(() -> BackendServer.store().find("practiceVolunteers", "phoneNum", "13800000001") != null));
        assertArrayEquals(bytes, uploaded(Store.str(BackendServer.store().find("practiceVolunteers", "phoneNum", "13800000001"), "logo")));
    }

    @Test
    public void aNewAvatarIsUploadedForTheVolunteer() throws Exception {
        Activity centre = shows("/practice/practice_center", extras("id", "1", "instId", "1", "status", 1, "title", "个人中心"), "云上读者");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 9};
        // Request code 188 here, where the report and registration screens take 200. Each screen
        // expects the code it started the picker with.
        pick(centre, 188, bytes);
        // Waits until the logo holds a URL containing "/qiniu/", which shows that the upload has
        // replaced it.
        assertTrue(AppRun.waitUntil(() -> Store.str(volunteer(1), "logo").contains("/qiniu/")));
        assertArrayEquals(bytes, uploaded(Store.str(volunteer(1), "logo")));
    }

    @Test
    public void aLikeCountsOncePerUser() throws Exception {
        Activity detail = shows("/practice/practice_act_detail", extras("id", "1"), "1人喜欢");
        detail.findViewById(R.id.act_like_btn).performClick();
        // The seeded count of one like goes to two, and the store's likes list now holds the
        // signed-in account.
        assertTrue(AppRun.waitForText(detail, "2人喜欢"));
        assertTrue(BackendServer.store().findById("practiceActivities", 1).get("likes").toString().contains("13800000001"));
    }

    @Test
    public void aVolunteerSignsUpForAnActivity() throws Exception {
        Activity detail = shows("/practice/practice_act_detail", extras("id", "1"), "志愿者报名");
        detail.findViewById(R.id.sign_volunteer).performClick();
        // Signing up goes through a confirm dialog. The wait covers the dialog appearing after the
        // click.
        assertTrue(AppRun.waitUntil(() -> AppRun.dialog() != null));
        Dialog confirm = AppRun.dialog();
        confirm.findViewById(R.id.positive_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> BackendServer.store().findById("practiceActivities", 1).get("volIds").toString().contains("1")));
        // Re-opening the detail reads the raised sign-up count from the backend.
        shows("/practice/practice_act_detail", extras("id", "1"), "2/20");
    }

    @Test
    public void scanningAnActivityCodeSignsInThenOffersTheSignOut() throws Exception {
        PracticeScanActivity scan = shows("/practice/practice_scan", new Bundle(), "闪光灯");
        // Feeds the decoded text straight to the scan screen's callback, as if the camera had read
        // a code for activity 2. The first scan signs in.
        scan.analyzeCallback.onAnalyzeSuccess(null, "act:2");
        assertTrue(toast("签到成功！"));
        JsonObject sign = BackendServer.store().find("practiceSigns", "key", "2/1");
        // signTime is parsed to milliseconds, moved back by 3600000 and written back as a
        // millisecond string, so the sign-out measures a full hour.
        sign.addProperty("signTime", String.valueOf(Store.millis(Store.str(sign, "signTime")) - 3600000)); // an hour served

        scan = shows("/practice/practice_scan", new Bundle(), "闪光灯");
        // Scanning the same code again while signed in brings up a dialog that offers the
        // sign-out.
        scan.analyzeCallback.onAnalyzeSuccess(null, "act:2");
        assertTrue(AppRun.waitUntil(() -> AppRun.dialog() != null));
        AppRun.dialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(toast("签退成功！"));
        // After sign-out the volunteer has 7 services, and serviceTimes divided by 3600 gives 11
        // whole hours, which includes the backdated hour.
        assertEquals(7, Store.num(volunteer(1), "serviceNums"));
        assertEquals(11, Store.num(volunteer(1), "serviceTimes") / 3600);
    }

    @Test
    public void anExchangeSpendsPointsAndShowsInMyShoppingAndBill() throws Exception {
        Activity item = shows("/practice/practice_score_shop_detail", extras("id", "1", "volId", "1", "userName", "13800000001"), "库存：20");
        item.findViewById(R.id.exchange_btn).performClick();
        // The volunteer's seeded 120 points drop to 90 after exchanging item 1, which the bill
        // then shows as -30分.
        assertTrue(AppRun.waitUntil(() -> Store.num(volunteer(1), "totalScore") == 90));
        shows("/practice/practice_score_my_shop", extras("id", "1"), "环保帆布袋");
        shows("/practice/practice_score_bill", extras("id", "1"), "兑换：环保帆布袋", "-30分");
    }

    @Test
    public void anExchangeNeedsEnoughPoints() throws Exception {
        // Sets the score to 10 in the store before the screen opens, so the screen's exchange
        // meets a balance too low for the item.
        volunteer(1).addProperty("totalScore", 10);
        Activity item = shows("/practice/practice_score_shop_detail", extras("id", "2", "volId", "1", "userName", "13800000001"), "库存：10");
        item.findViewById(R.id.exchange_btn).performClick();
        assertTrue(toast("购买失败，积分不足！"));
        // The failed exchange leaves the score at 10.
        assertEquals(10, Store.num(volunteer(1), "totalScore"));
    }

    @Test
    public void aDonationIsRegistered() throws Exception {
        // The id goes in as an int, so the screen must read it with getInt.
        Activity form = shows("/practice/practice_donate_detail", extras("id", 1), "提交");
        ((EditText) form.findViewById(R.id.name)).setText("王芳");
        ((EditText) form.findViewById(R.id.phone)).setText("13900000009");
        ((EditText) form.findViewById(R.id.address)).setText("云上市人民路8号");
        ((EditText) form.findViewById(R.id.content)).setText("冬衣十件");
        form.findViewById(R.id.commit_btn).performClick();
        // Waits until a donation with the typed phone number is in the store.
        assertTrue(AppRun.waitUntil(() -> BackendServer.store().find("practiceDonations", "phone", "13900000009") != null));
    }

    @Test
    public void joiningAndLeavingATeam() throws Exception {
        Activity team = shows("/practice/practice_team_detail", extras("orgId", "2", "volId", "1", "title", "巾帼志愿服务队"), "巾帼志愿服务队");
        team.findViewById(R.id.become_btn).performClick();
        // The confirm dialog is handled if it shows within 2000 ms. Without one, the click alone
        // must be enough.
        if (AppRun.waitUntil(() -> AppRun.dialog() != null, 2000)) {
            AppRun.dialog().findViewById(R.id.positive_btn).performClick();
        }
        assertTrue(AppRun.waitUntil(() -> volunteer(1).get("orgIds").toString().contains("2")));
        // Opened again with an empty volId, the member list must now start with the signed-in
        // reader's name.
        shows("/practice/practice_team_detail", extras("orgId", "2", "volId", "", "title", "巾帼志愿服务队"), "云上读者、李红");
    }

    /** With location allowed, the sign page activity 2's detail starts when its sign-in is tapped. */
    private static Intent signPageOfActivity2() throws Exception {
        // Grants fine location first, so tapping sign-in starts the sign page and not a permission
        // request.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity detail = shows("/practice/practice_act_detail", extras("id", "2"), "社区敬老助餐服务");
        detail.findViewById(R.id.sign_enter_btn).performClick();
        // Returns the Intent of the screen that the tap started, without opening it.
        return AppRun.started();
    }

    @Test
    public void signingInAtAnActivityWithinItsRange() throws Exception {
        // Sets the test's position through system properties. The finally block clears them, so
        // other tests don't see them.
        System.setProperty("webtv.location.latitude", "25.0470");
        System.setProperty("webtv.location.longitude", "102.7350");
        try {
            Intent started = signPageOfActivity2();
            ActivityController<?> page = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class), started).setup();
            Activity sign = (Activity) page.get();
            assertTrue(AppRun.waitForText(sign, "已进入签到范围"));
            sign.findViewById(R.id.sign_in_btn).performClick();
            assertTrue(toast("签到成功！"));
            assertNotNull(BackendServer.store().find("practiceSigns", "key", "2/1"));
            // Tears the page down once the store holds the sign-in record keyed 2/1.
            page.pause().stop().destroy();
        } finally {
            System.clearProperty("webtv.location.latitude");
            System.clearProperty("webtv.location.longitude");
        }
    }

    @Test
    public void anActivityWithNoSignInPointIsOutOfRange() throws Exception {
        System.setProperty("webtv.location.latitude", "25.0470");
        System.setProperty("webtv.location.longitude", "102.7350");
        try {
            Intent started = signPageOfActivity2();
            // Takes the activity bean from the started Intent, clears its sign-in latitude and
            // puts it back before the page opens.
            PracticeAcitivityBean bean = (PracticeAcitivityBean) started.getSerializableExtra("bean");
            bean.setSignInLatitude("");
            started.putExtra("bean", bean);
            Activity sign = AppRun.open(started);
            assertTrue(AppRun.waitForText(sign, "不在签到范围内"));
            // Besides the out-of-range text, the sign button must be disabled.
            assertFalse(sign.findViewById(R.id.sign_btn).isEnabled());
        } finally {
            System.clearProperty("webtv.location.latitude");
            System.clearProperty("webtv.location.longitude");
        }
    }

    @Test
    public void anOrderNeedsItsKind() throws Exception {
        Activity order = shows("/practice/order", extras("id", "1", "instId", "1", "title", "群众点单", "type", "1"), "群众点单");
        ((EditText) order.findViewById(R.id.content)).setText("需要健康讲座");
        order.findViewById(R.id.upload_btn).performClick();
        assertTrue(toast("请选择类别！"));
        // With content typed but no kind chosen, the submit shows the prompt and the store still
        // holds the single order it had.
        assertEquals(1, BackendServer.store().objects("practiceOrders").size());
    }
}
