/*
 * Tests the sharing pages with the reader signed in on a fresh backend before each test. The
 * invite test adds a user whose invite code is the reader's code "YS8001", opens the share home,
 * waits for the code, then swipes the pager to its second tab to find that user and the count
 * line. The face-to-face page is checked for the code and for an image set on its QR view. The
 * teach page is checked only for the URL its WebView was told to load.
 */
package com.elledor.webtv.module_user.share;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_user.UserRun;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing: the share home shows the reader's own code and lists the friends invited with it, the
 * face-to-face page shows the code and its QR code, the teach page its tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHomeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        UserRun.signIn();
    }

    @Test
    public void theShareHomeListsTheInvitedFriends() throws Exception {
        // The invite code ties this user to the reader, whose own code is "YS8001", which makes it
        // the one invited friend counted below.
        JsonObject friend = new JsonObject();
        friend.addProperty("username", "13800000077");
        friend.addProperty("nickName", "湖畔新友");
        friend.addProperty("telphone", "13800000077");
        friend.addProperty("inviteCode", "YS8001");
        BackendServer.store().insert("users", friend);
        ShareHome home = AppRun.open(AppRun.route("/users/shareHome", new Bundle()));
        // Waiting for the code first makes sure the page has loaded the reader before the tab is
        // switched.
        assertTrue(AppRun.waitForText(home, "YS8001"));
        // Index 1 is the friends tab; false skips the scroll animation so the tab is in place at
        // once.
        home.viewPager.setCurrentItem(1, false);
        assertTrue(AppRun.waitForText(home, "湖畔新友"));
        assertTrue(AppRun.texts(home).contains("你已经邀请了1位好友"));
    }

    @Test
    public void faceToFaceShowsTheCodeAndItsQrCode() throws Exception {
        ShareFacingtwo page = AppRun.open(AppRun.route("/users/shareFacingtwo", new Bundle()));
        assertTrue(AppRun.waitForText(page, "YS8001"));
        // The QR image is set asynchronously, so the test polls until the view holds a drawable.
        assertTrue(AppRun.waitUntil(() -> page.qrimg.getDrawable() != null));
    }

    @Test
    public void theTeachPageLoadsTheTutorial() throws Exception {
        TeachActivity teach = AppRun.open(AppRun.route("/users/teachActivity", new Bundle()));
        WebView web = teach.webview;
        // Robolectric's WebView shadow records the requested URL without loading it, so only its
        // ending is checked.
        assertNotNull(shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("inviteStep/indexStep.html"));
    }
}
