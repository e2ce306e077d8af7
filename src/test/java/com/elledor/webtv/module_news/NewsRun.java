package com.elledor.webtv.module_news;

import android.app.Activity;
import android.view.View;

import com.elledor.backend.BackendServer;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;

/**
 * What the news tests share beside AppRun: the seeded reader signed in as the user module leaves
 * it, and a tap on a view of the screen.
 */
public final class NewsRun {
    public static final String READER = "13800000001";

    private NewsRun() {
    }

    public static void signIn() {
        AppConfigUtil.getInstance().put("loginToken", BackendServer.store().signIn(READER, "yunshang123"));
        AppConfigUtil.getInstance().put("userName", READER);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
    }
}
