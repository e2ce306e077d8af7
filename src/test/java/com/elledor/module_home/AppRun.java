package com.elledor.module_home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the home tests share: the backend replacement started before the manifest's Application
 * is made (call {@link #backend()} from a test class's @BeforeClass), each test started as in a
 * new process (call {@link #freshStart()} from its @Before; the test Application sets back the app's statics), routes opened through
 * ARouter as the app opens them, and waiting for background HTTP on the main looper.
 */
public final class AppRun {
    private static final long WAIT_MS = 10000;

    private AppRun() {
    }

    public static void backend() throws Exception {
        System.setProperty("webtv.backend", BackendServer.start(0));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The backend back to its seed, as each test's fresh install expects. */
    public static void freshStart() throws Exception {
        BackendServer.reset();
    }

    /**
     * Navigates the route from the application (as RouterManager does) and returns the intent
     * ARouter started, or null when nothing was started (e.g. an interceptor stopped it).
     */
    public static Intent route(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation();
        final Intent[] started = new Intent[1];
        // the first navigation waits for ARouter's interceptors to be set up (up to 10 s)
        waitUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, 15000);
        return started[0];
    }

    /** The next activity the app started, or null. */
    public static Intent started() {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        assertNotNull("no activity was started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Opens the route's activity with the intent ARouter builds for it (its class and extras);
     * interceptors are not run here, see {@link #route}.
     */
    public static <T extends Activity> T open(String path, Bundle extras) throws Exception {
        Postcard card = ARouter.getInstance().build(path).with(extras);
        LogisticsCenter.completion(card);
        Intent intent = new Intent(app(), card.getDestination());
        intent.putExtras(card.getExtras());
        return open(intent);
    }

    /** String extras from key, value pairs. */
    public static Bundle extras(String... pairs) {
        Bundle extras = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            extras.putString(pairs[i], pairs[i + 1]);
        }
        return extras;
    }

    /** Runs the main looper until the condition holds (background HTTP lands there), bounded. */
    public static boolean waitUntil(BooleanSupplier condition) {
        return waitUntil(condition, WAIT_MS);
    }

    public static boolean waitUntil(BooleanSupplier condition, long waitMs) {
        long end = System.nanoTime() + waitMs * 1000000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.nanoTime() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // a stray interrupt of the shared main thread ends no wait (set again, it would end every later one)
            }
        }
    }

    /** Waits until the screen shows the text; returns whether it did. */
    public static boolean waitForText(Activity activity, String text) {
        return waitUntil(() -> texts(activity).contains(text));
    }

    /** The texts of the visible views of the activity, laid out as on a phone screen. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The visible view showing exactly this text, or null. */
    public static View viewWithText(View root, String text) {
        texts(root);
        return find(root, text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the view's window out at the phone's screen size, as its next frame does; returns its root. */
    public static View layOut(View view) {
        View root = view.getRootView();
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return root;
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
