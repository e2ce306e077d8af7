/*
 * Signs in, opens activity 1's sign-up form, fills the name, 女 and a picture. The picture is given
 * to the form as if the picker returned a temp file. After submit, the URL stored in the player's
 * results is turned into the backend's file key. The stored file must hold exactly the bytes
 * written.
 */
package com.elledor.module_activities.act.signup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.elledor.backend.BackendServer;
import com.elledor.module_activities.ActRun;
import com.elledor.module_activities.R;
import com.elledor.module_activities.act.detail.ActivityNewDetailActivity;
import com.elledor.module_home.AppRun;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** A picture field of the sign-up form: the picked picture is uploaded and the player keeps its URL. */
@RunWith(RobolectricTestRunner.class)
public class SignUpUploadTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        ActRun.signIn();
    }

    @Test
    public void aPictureAnswerIsUploaded() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("actId", "1");
        ActivityNewDetailActivity detail = AppRun.open(AppRun.route("/act/newdetail", extras));
        // The button reads 我要报名 from its layout before the detail arrives, so the activity time is
        // awaited first.
        assertTrue(AppRun.waitUntil(() -> detail.activity_time.getText().toString().startsWith("活动时间")));
        assertTrue(AppRun.waitForText(detail, "我要报名"));
        detail.findViewById(R.id.input_sign_up).performClick();
        SignUpActActivity form = Robolectric.buildActivity(SignUpActActivity.class, AppRun.started()).setup().get();
        assertTrue(AppRun.waitForText(form, "个人照片"));
        form.sign_act_phone_edit.setText("13800000001");
        ((EditText) form.mRoomView.getChildAt(0).findViewById(R.id.sign_act_edit)).setText("王小明");
        AppRun.viewWithText(form.mRoomView, "女").performClick();

        // the picture field opens the picker; the picker hands back a picture (it has no media here)
        form.mRoomView.getChildAt(4).findViewById(R.id.act_sign_image).performClick();
        // The file content is arbitrary; the test only checks it arrives unchanged.
        File picture = File.createTempFile("sign", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 5};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        // Delivered straight to onActivityResult with the form's own request code. It carries one
        // LocalMedia whose path and compressed path are both the temp file.
        form.onActivityResult(SignUpActActivity.REQUEST_IMAGE, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        form.findViewById(R.id.add_commit).performClick();

        assertTrue(AppRun.waitUntil(form::isFinishing));
        JsonObject player = BackendServer.store().find("actPlayers", "playerName", "王小明");
        String results = player.get("results").toString();
        // Runs from the first http to the .png after /qiniu/. The + 4 keeps the four characters of
        // .png.
        String url = results.substring(results.indexOf("http"), results.indexOf(".png", results.indexOf("/qiniu/")) + 4);
        // The part after /static/, 8 characters long, with runs of slashes collapsed, is the
        // store's file key. results is the failure message.
        assertArrayEquals(results, bytes, BackendServer.store().file(url.substring(url.indexOf("/static/") + 8).replaceAll("/+", "/")));
    }
}
