package com.elledor.module_activities;

import android.view.View;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the activity tests add to AppRun: signing in as the seeded reader, as the login screen
 * leaves the app after a password sign-in, and the view with a text in the windows on screen
 * (popups and dialogs included).
 */
public final class ActRun {
    public static final String READER = "13800000001";

    private ActRun() {
    }

    public static void signIn() {
        String token = BackendServer.store().signIn(READER, "yunshang123");
        AppConfigUtil.getInstance().put("loginToken", token);
        AppConfigUtil.getInstance().put("userName", READER);
        AppConfigUtil.getInstance().put("phoneNum", READER);
        AppConfigUtil.getInstance().put("nickName", "云上读者");
    }

    /** The view showing exactly the text in the topmost window that has one, or null. */
    public static View onScreen(String text) {
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                ActRun.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        Collections.reverse(roots);
        for (View root : roots) {
            View found = root.isAttachedToWindow() ? AppRun.viewWithText(root, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
