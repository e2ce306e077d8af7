/*
 * Signs in, opens activity 1's detail, taps sign-up and builds the form activity from the intent
 * that tap started. A filled form must finish and store a player for the reader with the chosen
 * answer. The detail page is then handed a result and must show the user as signed up. A missing
 * name is refused before anything is stored, and activity 2's ended sign-up leaves the button
 * disabled.
 */
package com.elledor.module_activities.act.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_activities.ActRun;
import com.elledor.module_activities.R;
import com.elledor.module_activities.act.detail.ActivityNewDetailActivity;
import com.elledor.module_home.AppRun;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing up from an activity's detail page with the form the activity defines: the answers
 * make a player, a required answer left out is refused, and the page then says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpActActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        ActRun.signIn();
    }

    /**
     * The sign-up form the detail page's sign-up button opens, tapped once the page shows the
     * activity (the button reads 我要报名 from its layout before the detail has come).
     */
    private static ActivityController<SignUpActActivity> openForm(ActivityNewDetailActivity detail) {
        assertTrue(AppRun.waitUntil(() -> detail.activity_time.getText().toString().startsWith("活动时间")));
        assertTrue(AppRun.waitForText(detail, "我要报名"));
        detail.findViewById(R.id.input_sign_up).performClick();
        // The click only records the started intent. The form is built and set up by hand from it
        // after its class is checked.
        Intent form = AppRun.started();
        assertEquals(SignUpActActivity.class.getName(), form.getComponent().getClassName());
        ActivityController<SignUpActActivity> controller = Robolectric.buildActivity(SignUpActActivity.class, form).setup();
        // *姓名 marks the required name row once the form's fields have loaded.
        assertTrue(AppRun.waitForText(controller.get(), "*姓名"));
        return controller;
    }

    private static ActivityNewDetailActivity detail() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("actId", "1");
        return AppRun.open(AppRun.route("/act/newdetail", extras));
    }

    @Test
    public void theFormsAnswersMakeAPlayer() throws Exception {
        ActivityNewDetailActivity detail = detail();
        SignUpActActivity form = openForm(detail).get();
        // The phone has its own field. The name is the first dynamic row of mRoomView, and 女 is
        // one of its radio buttons.
        form.sign_act_phone_edit.setText("13800000001");
        ((EditText) form.mRoomView.getChildAt(0).findViewById(R.id.sign_act_edit)).setText("王小明");
        ((RadioButton) AppRun.viewWithText(form.mRoomView, "女")).setChecked(true);
        form.findViewById(R.id.add_commit).performClick();

        // A successful submit finishes the form. The player is then found by name, must belong to
        // the signed-in reader, and must have 女 in its results.
        assertTrue(AppRun.waitUntil(form::isFinishing));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        JsonObject player = BackendServer.store().find("actPlayers", "playerName", "王小明");
        assertEquals(ActRun.READER, Store.str(player, "userName"));
        assertTrue(player.get("results").toString().contains("女"));

        // the detail page takes the result and shows the user signed up
        detail.onActivityResult(999, 666, null);
        // The result is passed in directly, since the finished form does not return one to this
        // page by itself.
        assertTrue(AppRun.waitForText(detail, "已报名"));
    }

    @Test
    public void aRequiredAnswerLeftOutIsRefused() throws Exception {
        SignUpActActivity form = openForm(detail()).get();
        form.sign_act_phone_edit.setText("13800000001");
        form.findViewById(R.id.add_commit).performClick();
        // The toast is read right after the click, with no wait, and no record for the reader
        // reaches the store.
        assertEquals("姓名为必填项", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.store().find("actPlayers", "userName", ActRun.READER));
    }

    @Test
    public void aClosedSignUpCannotBeStarted() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("actId", "2");
        ActivityNewDetailActivity detail = AppRun.open(AppRun.route("/act/newdetail", extras));
        // Activity 2's sign-up is over: the button reads 报名已结束 and is disabled.
        assertTrue(AppRun.waitForText(detail, "报名已结束"));
        assertTrue(!detail.findViewById(R.id.input_sign_up).isEnabled());
    }
}
