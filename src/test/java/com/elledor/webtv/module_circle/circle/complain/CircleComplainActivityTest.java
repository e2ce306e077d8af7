/*
 * Checks /circle/complain against the in-process backend. A commit with no reason checked sends
 * nothing, and after the advert reason is checked and a note typed, one report is stored. That
 * report joins both in its content and keeps the object id from the extras.
 */
package com.elledor.webtv.module_circle.circle.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_circle.CircleRun;
import com.elledor.webtv.module_circle.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /circle/complain: a report needs a reason; the reasons checked and the note are sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleComplainActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        CircleRun.signIn();
    }

    @Test
    public void reportSendsTheCheckedReasonsAndNote() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "4");
        extras.putString("type", "1");
        CircleComplainActivity complain = AppRun.open(AppRun.route("/circle/complain", extras));
        complain.findViewById(R.id.commit).performClick();
        // The condition never holds, so the wait runs out its 300 limit, giving a refused commit
        // time to reach the backend before the count is read.
        AppRun.waitUntil(() -> false, 300);
        assertEquals(0, BackendServer.store().objects("circleReports").size());

        complain.findViewById(R.id.btn_adv).performClick();
        ((EditText) complain.findViewById(R.id.content)).setText("虚假宣传");
        complain.findViewById(R.id.commit).performClick();

        assertTrue(AppRun.waitUntil(() -> BackendServer.store().objects("circleReports").size() == 1));
        JsonObject report = BackendServer.store().objects("circleReports").get(0);
        // The checked reason's label and the note are joined with a comma: 垃圾广告 from btn_adv, then
        // 虚假宣传.
        assertEquals("垃圾广告,虚假宣传", report.get("content").getAsString());
        assertEquals("4", report.get("objectId").getAsString());
        assertTrue(AppRun.waitUntil(complain::isFinishing));
    }
}
