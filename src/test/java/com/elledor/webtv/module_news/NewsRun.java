package com.elledor.webtv.module_news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.elledor.backend.BackendServer;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

/**
 * What the news tests share beside AppRun: the seeded reader signed in as the user module leaves
 * it, a tap on a view of the screen, and the screens taken off before the next test.
 */
public final class NewsRun {
    public static final String READER = "13800000001";

    private NewsRun() {
    }

    public static void signIn() {
        AppConfigUtil.getInstance().put("loginToken", BackendServer.store().signIn(READER, "yunshang123"));
        AppConfigUtil.getInstance().put("userName", READER);
    }

    /**
     * Takes the test's screens off the window manager, so that nothing they keep scheduling (a
     * spinner's frames) lays them out while the next test sets up and has no Application yet.
     */
    public static void settle() {
        for (Stage stage : Stage.values()) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                View decor = activity.getWindow().peekDecorView();
                if (decor != null && decor.isAttachedToWindow()) {
                    activity.getWindowManager().removeViewImmediate(decor);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
    }
}
