/*
 * Tests the user info page against the in-process backend's store, with the reader signed in anew
 * before each test. Each test opens the page by its route and waits for the reader's phone text,
 * so fields are edited only after the loaded user is shown. It then sets fields, or sets private
 * avatar fields by reflection, clicks commit, and polls the reader's stored record until the
 * asynchronous save lands. Sex is entered as the label "女" and stored as the code "F".
 */
package com.elledor.webtv.module_user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_user.UserRun;
import com.elledor.webtv.module_user.setting.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * User info: the sex and email saved, a new avatar uploaded and served back, both shown again
 * when the page is opened anew; a malformed email is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Runs once for the class, so every test in it shares one backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /**
     * Runs before each test, so every test starts from the same store and the same signed-in
     * reader.
     */
    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        UserRun.signIn();
    }

    /**
     * Reads the record again from the store on each call, so a polling lambda sees writes the page
     * made after the test began.
     */
    private static JsonObject reader() {
        return BackendServer.store().userByName(UserRun.READER);
    }

    /**
     * Opening through the route builds the page as the app does; the phone text shows the user
     * request has completed.
     */
    private static UserInfoActivity open() throws Exception {
        UserInfoActivity page = AppRun.open(AppRun.route("/users/userInfo", new Bundle()));
        assertTrue(AppRun.waitForText(page, "138****0001"));
        return page;
    }

    @Test
    public void sexAndEmailAreSavedAndShownAgain() throws Exception {
        UserInfoActivity page = open();
        page.mSexTv.setText("女");
        page.mEmail.setText("new@yunshang.example");
        page.commit.performClick();
        // Polled because the save is asynchronous; the label "女" must reach the store as "F".
        assertTrue(AppRun.waitUntil(() -> "F".equals(Store.str(reader(), "sex"))));
        assertEquals("new@yunshang.example", Store.str(reader(), "email"));
        // the page reloads the user, keeps it and closes
        assertTrue(AppRun.waitUntil(page::isFinishing));

        // A new page reads the saved user, so seeing "女" again proves the code maps back to its
        // label.
        UserInfoActivity again = open();
        assertTrue(AppRun.waitUntil(() -> "女".contentEquals(again.mSexTv.getText())));
    }

    @Test
    public void aNewAvatarIsStoredAndServed() throws Exception {
        UserInfoActivity page = open();
        // as the picker leaves it: the picked picture decoded and waiting for the upload
        ReflectionHelpers.setField(page, "avatarBitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Both fields are set together, as the picker leaves them; the bitmap alone would not ask
        // for an upload.
        ReflectionHelpers.setField(page, "headIconPending", true);
        page.commit.performClick();
        // The stored logo changes only once the upload has finished, so this poll also waits for
        // the upload.
        assertTrue(AppRun.waitUntil(() -> Store.str(reader(), "logo").contains("/static/avatar/upload_")));
        // Strips the stored prefix to get the store's file key, e.g.
        // "{base}/static/avatar/upload_1.png" becomes "avatar/upload_1.png".
        String path = Store.str(reader(), "logo").replace("{base}/static/", "");
        assertNotNull(BackendServer.store().file(path));
    }

    @Test
    public void aSexChangeKeepsTheSavedEmail() throws Exception {
        UserInfoActivity page = open();
        // the email field only shows the saved email as its hint
        page.mSexTv.setText("女");
        page.commit.performClick();
        assertTrue(AppRun.waitUntil(() -> "F".equals(Store.str(reader(), "sex"))));
        // The empty email field must not blank the stored email; the seed value stays.
        assertEquals("reader@yunshang.example", Store.str(reader(), "email"));
    }

    @Test
    public void aNewAvatarAndASexChangeAreBothSaved() throws Exception {
        UserInfoActivity page = open();
        ReflectionHelpers.setField(page, "avatarBitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ReflectionHelpers.setField(page, "headIconPending", true);
        page.mSexTv.setText("女");
        page.commit.performClick();
        // Waiting for the page to close rather than for one field means both saves must be done
        // before it finishes.
        assertTrue(AppRun.waitUntil(page::isFinishing));
        assertTrue(Store.str(reader(), "logo").contains("/static/avatar/upload_"));
        assertEquals("F", Store.str(reader(), "sex"));
    }

    @Test
    public void aMalformedEmailIsRefused() throws Exception {
        UserInfoActivity page = open();
        page.mEmail.setText("not-an-email");
        page.commit.performClick();
        // Checked right after the click: the toast is shown at once and the stored email is still
        // the seed value.
        assertEquals("邮箱格式不正确！", ShadowToast.getTextOfLatestToast());
        assertEquals("reader@yunshang.example", Store.str(reader(), "email"));
    }
}
