package com.elledor.webtv.module_microvideo;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.orhanobut.hawk.Hawk;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * What the micro-video tests share beside AppRun: signing in as the seeded reader the way the
 * user module leaves it (token and user kept, read back at start), and tapping a text on screen.
 */
final class MicroRun {
    static final String READER = "13800000001";

    private MicroRun() {
    }

    /**
     * AppRun.freshStart, and ButterKnife's taps let through again: a tap blocks the next ones
     * until a message it posts runs, and a message left from the test before is dropped.
     */
    static void freshStart() throws Exception {
        AppRun.freshStart();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    static void signIn() {
        String token = BackendServer.store().signIn(READER, "yunshang123");
        Hawk.put("token", token);
        Hawk.put("login", new UserInfoBean("云上读者", "M", READER, "1", "", "", READER, "YS8001", ""));
        CommonUtils.getInstance().restore();
    }

    /** The root of the popup or dialog shown last over the activities, or null. */
    static View popup() {
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(MicroRun.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && root.isAttachedToWindow()) {
                return root;
            }
        }
        return null;
    }

    /** Taps the visible view showing the text (or its clickable parent, as a finger would). */
    static void tap(Activity activity, String text) {
        View view = AppRun.viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " not on screen: " + AppRun.texts(activity), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
