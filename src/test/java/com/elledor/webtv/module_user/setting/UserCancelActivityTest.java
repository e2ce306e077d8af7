/*
 * Drives account cancellation with the seeded reader signed in before each test. The tip page must
 * be agreed to before it starts the cancel page, which requests a code that the test reads from
 * the backend store and types back. Success is judged by the store losing the user and refusing
 * the old password. Failure is judged by the error toast and the page staying open.
 */
package com.elledor.webtv.module_user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.UserRun;
import com.elledor.webtv.module_user.setting.cancel.UserCancelActivity;
import com.elledor.webtv.module_user.setting.cancel.UserCancelTipActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Cancelling the account: the tip page leads to the cancel page, the code sent to the phone
 * cancels the account, which no longer signs in; a wrong code leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCancelActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        UserRun.signIn();
    }

    /**
     * Returns the first captcha recorded for the reader's phone, in the store's order, or null
     * while none has been sent.
     */
    private static String codeSent() {
        for (JsonObject sent : BackendServer.store().objects("captchas")) {
            if (UserRun.READER.equals(Store.str(sent, "telphone"))) {
                return Store.str(sent, "captcha");
            }
        }
        return null;
    }

    /**
     * Reaches the cancel page from the tip page and requests a code. It returns only once the code
     * is in the store, so callers can type it at once.
     */
    private static UserCancelActivity cancelPage() throws Exception {
        UserCancelTipActivity tip = AppRun.open(AppRun.route("/users/userCancelTip", new Bundle()));
        tip.findViewById(R.id.commit_btn).performClick();
        Intent next = AppRun.started();
        assertEquals(UserCancelActivity.class.getName(), next.getComponent().getClassName());
        UserCancelActivity page = AppRun.open(next);
        page.findViewById(R.id.code_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> codeSent() != null));
        return page;
    }

    /** A finger's tap at the view's centre (a disabled view takes none). */
    private static void tap(View view) {
        // Real touch events pass through the view's enabled check, which performClick does not, so
        // tapping a disabled button starts nothing.
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point make a click, and idling the main looper
        // then runs the click the view posts.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nextOpensTheCancelPageOnlyOnceTheTipIsAgreedTo() throws Exception {
        UserCancelTipActivity tip = AppRun.open(AppRun.route("/users/userCancelTip", new Bundle()));
        tap(tip.commitBtn);
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());
        // Tapping the rule turns on the next button, so the same tap on it now starts the cancel
        // page.
        tap(tip.userRule);
        tap(tip.commitBtn);
        assertEquals(UserCancelActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }

    @Test
    public void theCodeSentCancelsTheAccount() throws Exception {
        // the settings the user came from
        SettingActivity settings = SettingActivityTest.openSettings();
        UserCancelActivity page = cancelPage();
        page.code.setText(codeSent());
        page.findViewById(R.id.commit_btn).performClick();
        // The reader is gone from the store, and the sign-in below with the old password returns
        // null.
        assertTrue(AppRun.waitUntil(() -> BackendServer.store().userByName(UserRun.READER) == null));
        assertTrue(AppRun.waitUntil(page::isFinishing));
        assertNull(BackendServer.store().signIn(UserRun.READER, UserRun.PASSWORD));
        // the settings offer neither signing out nor cancelling any more
        assertEquals(View.GONE, settings.unlogin.getVisibility());
        assertEquals(View.GONE, settings.cancel.getVisibility());
    }

    @Test
    public void aWrongCodeLeavesTheAccount() throws Exception {
        UserCancelActivity page = cancelPage();
        // Picks whichever of the two six-digit strings differs from the code actually sent, so the
        // typed code is wrong whatever the backend sent.
        page.code.setText("000000".equals(codeSent()) ? "111111" : "000000");
        page.findViewById(R.id.commit_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(page.isFinishing());
        assertTrue(BackendServer.store().userByName(UserRun.READER) != null);
    }
}
