/*
 * Checks the quiz home screen: loading the quiz, the start button for signed-in and signed-out
 * users, the empty state, and the ARouter provider. signIn is public and static, and the party and
 * challenge test classes call it from their own @Before after freshStart to get a signed-in
 * reader.
 */
package com.elledor.question.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.question.R;
import com.elledor.question.serviceimpl.QuestionServiceImpl;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /question/home: the site's quiz from the backend, its start (signed-in users only) and its rank.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionHomeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /** Signs the seeded reader in, as the login screen leaves it. */
    public static void signIn() {
        // The token comes straight from the store's signIn. It is written to AppConfigUtil under
        // loginToken, together with the user name, nickname and phone.
        String token = BackendServer.store().signIn("13800000001", "yunshang123");
        AppConfigUtil.getInstance().put("loginToken", token);
        AppConfigUtil.getInstance().put("userName", "13800000001");
        AppConfigUtil.getInstance().put("nickName", "云上读者");
        AppConfigUtil.getInstance().put("phoneNum", "13800000001");
    }

    @Test
    public void showsTheQuizAndStartsItForASignedInUser() throws Exception {
        signIn();
        QuestionHomeActivity activity = AppRun.open("/question/home", new Bundle());
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "党史知识挑战赛"));
        assertTrue(AppRun.texts(activity).contains("2.每题答题时间20s,超时未答，即为答题失败"));

        activity.findViewById(R.id.start_btn).performClick();
        // The start Intent must carry id "1", maxTime 20 and the quiz title, the same extras that
        // QuestionChallengeActivityTest.open passes.
        Intent challenge = AppRun.started();
        assertEquals("1", challenge.getStringExtra("id"));
        assertEquals(20, challenge.getIntExtra("maxTime", 0));
        assertEquals("党史知识挑战赛", challenge.getStringExtra("title"));
    }

    @Test
    public void startWithoutSignInOpensTheLogin() throws Exception {
        QuestionHomeActivity activity = AppRun.open("/question/home", new Bundle());
        AppRun.waitForText(activity, "党史知识挑战赛");
        activity.findViewById(R.id.start_btn).performClick();
        Intent next = AppRun.started();
        // Without a sign-in, the start button leads to the login screen. next may be null, so it
        // is checked before getComponent is called.
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().endsWith("NewLoginActivity"));
    }

    @Test
    public void withoutAQuizTheHomeSaysSo() throws Exception {
        // Removing the first questionActivities entry leaves the home with no quiz, which brings
        // up the empty-state text.
        BackendServer.store().list("questionActivities").remove(0);
        QuestionHomeActivity activity = AppRun.open("/question/home", new Bundle());
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "暂无任何活动！"));
    }

    @Test
    public void providerAnswers() {
        // Navigating to "/question/service" must return a QuestionServiceImpl instance.
        assertTrue(ARouter.getInstance().build("/question/service").navigation() instanceof QuestionServiceImpl);
    }
}
