/*
 * Exercises registration, code sign-in, password change and the token check against the test
 * backend. The codes are read from the captchas the backend records for each phone, not received
 * as a text. Each flow fills the page's fields and clicks its button, then waits for the backend
 * store or the app's saved user name to change. The password change uses the seeded reader from
 * UserRun, while the other flows use NEW_PHONE.
 */
package com.elledor.webtv.module_user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.UserRun;
import com.elledor.webtv.module_user.login.code.CodeLoginFragment;
import com.elledor.webtv.module_user.login.code.perfect.PerfectActivity;
import com.elledor.webtv.module_user.login.modifypwd.NewModifyActivity;
import com.elledor.webtv.module_user.login.register.NewRegisterActivity;
import com.elledor.webtv.module_user.util.LoginUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Accounts made and changed with the codes the backend sends: registering, signing in by code
 * with the profile completed for a new phone, and a new password (the old one refused after);
 * the check of a sign-in token.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpAndCodeTest {
    private static final String NEW_PHONE = "13900000011";

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /**
     * Scans every recorded captcha and keeps the last one sent to the phone, in the store's order.
     * It returns null while none has been sent, which is what the waits below poll for.
     */
    private static String codeSentTo(String phone) {
        String code = null;
        for (JsonObject sent : BackendServer.store().objects("captchas")) {
            if (phone.equals(Store.str(sent, "telphone"))) {
                code = Store.str(sent, "captcha");
            }
        }
        return code;
    }

    @Test
    public void registeringWithTheCodeSentSignsTheNewUserIn() throws Exception {
        NewRegisterActivity page = AppRun.open(AppRun.route("/users/register", new Bundle()));
        page.phononum.setText(NEW_PHONE);
        page.findViewById(R.id.btncode).performClick();
        // The test polls the store until a code for the phone appears, then types that same code
        // into the page.
        assertTrue(AppRun.waitUntil(() -> codeSentTo(NEW_PHONE) != null));
        page.editcode.setText(codeSentTo(NEW_PHONE));
        page.editpassword.setText("abc12345");
        page.editname.setText("南湖新人");
        page.findViewById(R.id.register).performClick();
        // The success toast, the stored nickname and the saved user name together show that the
        // account was made and signed in.
        assertTrue(AppRun.waitUntil(() -> "登录成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("南湖新人", Store.str(BackendServer.store().userByName(NEW_PHONE), "nickName"));
        assertEquals(NEW_PHONE, CommonUtils.getInstance().getUserName());
    }

    @Test
    public void aShortPasswordIsRefused() throws Exception {
        NewRegisterActivity page = AppRun.open(AppRun.route("/users/register", new Bundle()));
        page.phononum.setText(NEW_PHONE);
        // Three characters is under the six the toast names, so the click is refused even though
        // no code was requested. The null user afterwards shows that no account was made.
        page.editpassword.setText("abc");
        page.findViewById(R.id.register).performClick();
        assertEquals("密码应为6-20位", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.store().userByName(NEW_PHONE));
    }

    @Test
    public void aNewPhoneSignsInByCodeAfterCompletingItsProfile() throws Exception {
        NewLoginActivity login = AppRun.open(AppRun.route("/users/login", new Bundle()));
        AppRun.viewWithText(login.getWindow().getDecorView(), "手机验证码登录").performClick();
        AppRun.waitUntil(() -> true);
        // Finds the code sign-in fragment among the login screen's fragments; if more than one is
        // listed, the last CodeLoginFragment wins.
        CodeLoginFragment code = null;
        for (androidx.fragment.app.Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CodeLoginFragment) {
                code = (CodeLoginFragment) fragment;
            }
        }
        assertNotNull(code);
        code.phononum.setText(NEW_PHONE);
        code.btncode.performClick();
        assertTrue(AppRun.waitUntil(() -> codeSentTo(NEW_PHONE) != null));
        code.editcode.setText(codeSentTo(NEW_PHONE));
        code.login.performClick();

        // A phone with no account is sent to PerfectActivity to complete its profile instead of
        // being signed in straight away.
        Intent perfect = AppRun.started();
        assertEquals(PerfectActivity.class.getName(), perfect.getComponent().getClassName());
        PerfectActivity profile = AppRun.open(perfect);
        profile.editname.setText("湖边晨跑");
        profile.findViewById(R.id.complete).performClick();
        // signed in as the new user once the app has the answer
        assertTrue(AppRun.waitUntil(() -> NEW_PHONE.equals(CommonUtils.getInstance().getUserName())));
        assertEquals("湖边晨跑", Store.str(BackendServer.store().userByName(NEW_PHONE), "nickName"));
        // the profile's result goes back to the login screen, which then closes
        shadowOf(login).receiveResult(perfect, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aNewPasswordReplacesTheOldOne() throws Exception {
        NewModifyActivity page = AppRun.open(AppRun.route("/users/newmodify", new Bundle()));
        page.phononum.setText(UserRun.READER);
        page.findViewById(R.id.btncode).performClick();
        assertTrue(AppRun.waitUntil(() -> codeSentTo(UserRun.READER) != null));
        page.editcode.setText(codeSentTo(UserRun.READER));
        page.editpassword.setText("nanhu2025");
        page.editconfirmpassword.setText("nanhu2025");
        page.findViewById(R.id.confirm).performClick();
        // The store keeps the password field. Polling until it differs from UserRun.PASSWORD shows
        // the change reached the backend, and the sign-in below with the old password must return
        // null.
        assertTrue(AppRun.waitUntil(() -> !UserRun.PASSWORD.equals(Store.str(BackendServer.store().userByName(UserRun.READER), "password"))));
        assertNull(BackendServer.store().signIn(UserRun.READER, UserRun.PASSWORD));
        assertTrue(AppRun.waitUntil(page::isFinishing));
    }

    @Test
    public void theTokenCheckTellsASignedInTokenFromAnExpiredOne() throws Exception {
        // Each callback appends to answers, so the final list records the order in which the two
        // checks answered.
        List<String> answers = new ArrayList<>();
        LoginUtils.TokenValidCallBack answer = new LoginUtils.TokenValidCallBack() {
            @Override
            public void onTokenValid() {
                answers.add("valid");
            }

            @Override
            public void onTokenInvalid() {
                answers.add("invalid");
            }
        };
        UserRun.signIn();
        // The first check uses the token that UserRun.signIn saved. The saved loginToken is then
        // overwritten with the string expired-token, and the second check must report invalid.
        LoginUtils.validateToken(AppRun.app(), answer);
        AppConfigUtil.getInstance().put("loginToken", "expired-token");
        LoginUtils.validateToken(AppRun.app(), answer);
        // The list is compared right after the two calls, with no wait, and must hold exactly the
        // two answers in call order.
        assertEquals(Arrays.asList("valid", "invalid"), answers);
    }
}
