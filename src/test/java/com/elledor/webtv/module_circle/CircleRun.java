package com.elledor.webtv.module_circle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.google.gson.JsonObject;

/**
 * What the circle tests share besides AppRun: the seeded reader signed in, the home screen
 * reached from the start advert, and waiting for a text that a view shows as part of its own.
 */
public final class CircleRun {
    public static final String READER = "13800000001";

    private CircleRun() {
    }

    public static void signIn() {
        AppConfigUtil.getInstance().put("loginToken", BackendServer.store().signIn(READER, "yunshang123"));
        AppConfigUtil.getInstance().put("userName", READER);
        AppConfigUtil.getInstance().put("nickName", "云上读者");
    }

    /** The home screen as the start advert's skip opens it. */
    public static HomeActivity openHome() throws Exception {
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue("start advert not shown", AppRun.waitUntil(
                () -> main.findViewById(com.elledor.module_home.R.id.skip_btn).isShown()));
        main.findViewById(com.elledor.module_home.R.id.skip_btn).performClick();
        Intent intent = AppRun.started();
        assertNotNull("home not opened", intent);
        return AppRun.open(intent);
    }

    /** Waits until a visible text of the view holds the part; returns whether one did. */
    public static boolean waitForPart(View root, String part) {
        return AppRun.waitUntil(() -> shows(root, part));
    }

    public static boolean waitForPart(Activity activity, String part) {
        return waitForPart(activity.getWindow().getDecorView(), part);
    }

    public static boolean shows(View root, String part) {
        for (String text : AppRun.texts(root)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The stored objects of a circle list whose field has the value. */
    public static int count(String list, String field, String value) {
        int count = 0;
        for (JsonObject item : BackendServer.store().objects(list)) {
            count += value.equals(item.has(field) ? item.get(field).getAsString() : null) ? 1 : 0;
        }
        return count;
    }
}
