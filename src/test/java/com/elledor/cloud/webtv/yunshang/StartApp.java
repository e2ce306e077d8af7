/*
 * The program's start (README "Start the program"): Robolectric is the host. It starts the backend
 * replacement, lets Robolectric boot the manifest's Application, opens the launcher activity, then
 * takes the steps given in the system property "steps" and after each prints the current activity
 * and the texts on screen and saves a PNG of the screen under target/screens.
 *
 * The host does what the system would: it opens the activities the app starts (and the services),
 * runs their lifecycles, delivers results, answers permission requests by allowing them, and moves
 * the app's clock while the app works. The name does not end in "Test", so "mvn test" skips it.
 *
 *   mvn -q test -Dtest=StartApp -Dsteps="STEP;STEP;..."
 *
 * Steps (";" between them):
 *   route:/group/path?key=value&key:int=5   open a route through ARouter (interceptors apply);
 *                                           a value is a String unless typed :int :long :bool
 *                                           :double :float (declared route params convert)
 *   click:@id/name   click:text:Label   click:Label   tap the view (a real touch at its centre);
 *                                           "#N" at the end takes the N-th match
 *   longclick:@id/name ... (as click)       a press held past the long-press timeout
 *   swipe:left  swipe:up:@id/name   a finger moved quickly across the screen (or the view):
 *                                           left shows the next page, up scrolls a list on
 *   type:@id/name=text   type:text:Hint=text     put text into a field
 *   enter:@id/name       the keyboard's action key (search, done, ...) on a field
 *   back   back:2        the back key (twice in a row)
 *   wait:SECONDS         let that much time pass
 */
package com.elledor.cloud.webtv.yunshang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** A step ends when nothing has happened for this long (real time, ms; -Dquiet=MS). */
    private static final long QUIET_MS = Long.getLong("quiet", 1000);
    /** The app's clock moves this far (ms) past its last work in a step. */
    private static final long TAIL_MS = 1000;
    /** A step ends after this long whatever happens (ms). */
    private static final long MAX_MS = 20000;
    private static final File SCREENS = new File("target/screens");

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> resumed = new HashSet<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    private final List<String> failures = new ArrayList<>();
    /** Threads there before the app: the JVM's, the test runner's, the backend's listener. */
    private static Set<Thread> hostThreads;
    private Application app;
    private int toastsSeen;
    private int serviceStarts;

    /**
     * Runs before Robolectric makes the Application (that happens before each test method), so
     * the Application and the network layer already read the backend setting.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        String base = BackendServer.start(Integer.getInteger("backend.port", 0));
        System.setProperty("webtv.backend", base);
        System.out.println("backend replacement on " + base);
        hostThreads = new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("logcat")) {
            ShadowLog.stream = System.out;
        }
        app = RuntimeEnvironment.getApplication();
        SCREENS.mkdirs();
        File[] old = SCREENS.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        String[] steps = System.getProperty("steps", "").split(";");
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
            if (info == null) {
                throw new AssertionError("the manifest names no MAIN/LAUNCHER activity");
            }
            launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            System.out.println("== step 0: launch " + info.activityInfo.name);
            open(launcher);
            settle(0);
            report(0);
            int n = 0;
            for (String step : steps) {
                if (!step.trim().isEmpty()) {
                    System.out.println("== step " + ++n + ": " + step.trim());
                    long wait = take(step.trim());
                    settle(wait);
                    report(n);
                }
            }
        } catch (Throwable crash) {
            // On a phone the app would die here: say so and take no more steps.
            System.out.println("!! the app crashed:");
            crash.printStackTrace(System.out);
            failures.add("crash: " + crash);
        }
        if (!failures.isEmpty()) {
            AssertionError failed = new AssertionError("steps that did not go through: " + failures);
            failed.setStackTrace(new StackTraceElement[0]);     // what went wrong is printed above
            throw failed;
        }
    }

    // ---- steps ----------------------------------------------------------------------------

    /** Takes one step; returns how long (ms) to let time pass at least. */
    private long take(String step) throws Exception {
        int colon = step.indexOf(':');
        String kind = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (kind) {
            case "route":
                route(arg);
                return 0;
            case "click":
            case "longclick":
                View target = find(arg);
                if (target != null) {
                    // A list row (AbsListView) starts its long-press wait only after the tap timeout.
                    tap(target, kind.equals("click") ? 0 : ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
                }
                return 0;
            case "swipe": {
                int on = arg.indexOf(':');
                List<View> windows = windows();
                View area = on >= 0 ? find(arg.substring(on + 1)) : windows.isEmpty() ? null : windows.get(windows.size() - 1);
                if (area != null) {
                    swipe(area, on < 0 ? arg.trim() : arg.substring(0, on).trim());
                }
                return 0;
            }
            case "type": {
                int eq = arg.indexOf('=');
                View field = find(eq < 0 ? arg : arg.substring(0, eq));
                if (field instanceof EditText) {
                    field.requestFocus();
                    ((EditText) field).setText(eq < 0 ? "" : arg.substring(eq + 1));
                    ((EditText) field).setSelection(((EditText) field).length());
                } else if (field != null) {
                    fail(step, "not a text field: " + field.getClass().getName());
                }
                return 0;
            }
            case "enter": {
                View field = find(arg);
                if (field instanceof EditText) {
                    EditText text = (EditText) field;
                    text.onEditorAction(text.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                } else if (field != null) {
                    fail(step, "not a text field: " + field.getClass().getName());
                }
                return 0;
            }
            case "back":
                // back:2 presses twice in a row, as a user does to leave a screen that asks so.
                for (int i = arg.isEmpty() ? 1 : Integer.parseInt(arg.trim()); i > 0; i--) {
                    back();
                    shadowOf(Looper.getMainLooper()).idle();
                    follow();
                }
                return 0;
            case "wait":
                return (long) (Double.parseDouble(arg.trim()) * 1000);
            default:
                fail(step, "unknown step (route, click, longclick, swipe, type, enter, back, wait)");
                return 0;
        }
    }

    /** route:/group/path?key=value&key:int=5 through ARouter, so that interceptors apply. */
    private void route(final String spec) {
        int q = spec.indexOf('?');
        String path = q < 0 ? spec : spec.substring(0, q);
        StringBuilder query = new StringBuilder();
        Bundle extras = new Bundle();
        for (String pair : q < 0 ? new String[0] : spec.substring(q + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            int typed = key.indexOf(':');
            String type = typed < 0 ? "string" : key.substring(typed + 1);
            key = typed < 0 ? key : key.substring(0, typed);
            switch (type) {
                case "int": extras.putInt(key, Integer.parseInt(value)); break;
                case "long": extras.putLong(key, Long.parseLong(value)); break;
                case "bool": case "boolean": extras.putBoolean(key, Boolean.parseBoolean(value)); break;
                case "double": extras.putDouble(key, Double.parseDouble(value)); break;
                case "float": extras.putFloat(key, Float.parseFloat(value)); break;
                default:
                    // Untyped values also go in the uri: ARouter converts a route's declared params.
                    extras.putString(key, value);
                    query.append(query.length() == 0 ? "?" : "&")
                            .append(Uri.encode(key)).append('=').append(Uri.encode(value));
            }
        }
        Postcard card = ARouter.getInstance().build(Uri.parse(path + query)).with(extras);
        Context from = top() == null ? app : top().get();
        card.navigation(from, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                fail("route:" + spec, "no route " + postcard.getPath());
            }

            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                System.out.println("  (route " + postcard.getPath() + " stopped by an interceptor)");
            }
        });
    }

    /**
     * A real touch (down, up) at the centre of the view's visible part, as a finger gives; held
     * for holdMs of the app's clock (a long press) when more than 0.
     */
    private void tap(View view, long holdMs) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        long now = SystemClock.uptimeMillis();
        touch(view.getRootView(), now, now, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY());
        if (holdMs > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        }
        touch(view.getRootView(), now, now + Math.max(50, holdMs), MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY());
    }

    /** A finger moved quickly across the middle of the view, over 60% of its width or height. */
    private void swipe(View view, String direction) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        float dx = direction.equals("left") ? -0.6f : direction.equals("right") ? 0.6f : 0;
        float dy = direction.equals("up") ? -0.6f : direction.equals("down") ? 0.6f : 0;
        if (dx == 0 && dy == 0) {
            fail("swipe:" + direction, "the direction is left, right, up or down");
            return;
        }
        dx *= rect.width();
        dy *= rect.height();
        float x = rect.exactCenterX() - dx / 2;
        float y = rect.exactCenterY() - dy / 2;
        long now = SystemClock.uptimeMillis();
        touch(view.getRootView(), now, now, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(view.getRootView(), now, now + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        touch(view.getRootView(), now, now + 110, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static void touch(View root, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The back key, to the topmost window (a dialog if one is up, else the activity). */
    private void back() {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            fail("back", "no window on screen");
            return;
        }
        View root = windows.get(windows.size() - 1);
        long now = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /**
     * The view a target names: "@id/name", "text:Label" or "Label" (text or hint, whole first,
     * then a part), with "#N" for the N-th match. Topmost window first.
     */
    private View find(String target) {
        int index = 1;
        int hash = target.lastIndexOf('#');
        if (hash > 0 && target.substring(hash + 1).matches("\\d+")) {
            index = Integer.parseInt(target.substring(hash + 1));
            target = target.substring(0, hash);
        }
        int id = 0;
        String text = target.startsWith("text:") ? target.substring(5) : target;
        if (target.startsWith("@id/")) {
            id = app.getResources().getIdentifier(target.substring(4), "id", app.getPackageName());
            if (id == 0) {
                fail(target, "no id named " + target.substring(4));
                return null;
            }
        }
        List<View> windows = windows();
        for (int pass = id != 0 ? 1 : 0; pass < 2; pass++) {
            for (int w = windows.size() - 1; w >= 0; w--) {
                List<View> found = new ArrayList<>();
                collect(windows.get(w), id, text, pass == 0, found);
                if (found.size() >= index) {
                    return found.get(index - 1);
                }
            }
        }
        fail(target, "no view on screen matches");
        return null;
    }

    private void collect(View view, int id, String text, boolean whole, List<View> found) {
        if (!onScreen(view)) {
            return;
        }
        if (id != 0 ? view.getId() == id : view instanceof TextView && (matches(((TextView) view).getText(), text, whole)
                || ((TextView) view).getText().length() == 0 && matches(((TextView) view).getHint(), text, whole))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, text, whole, found);
            }
        }
    }

    private static boolean matches(CharSequence have, String want, boolean whole) {
        String s = have == null ? "" : have.toString().trim();
        return !s.isEmpty() && (whole ? s.equals(want.trim()) : s.contains(want.trim()));
    }

    // ---- the host: activities, services, permissions, time ---------------------------------

    /**
     * Lets the app run until it has been quiet for QUIET_MS of real time (no message due on the
     * main thread, no frame to come, no thread of the app's running) and at least waitMs of its
     * clock has passed. The app's clock moves as real time does (at most 100 ms a round) while the
     * app works or a wait runs, and then only TAIL_MS more: the next step comes as soon as a user
     * acts on a screen that has settled, and a countdown goes on only through wait. Robolectric
     * runs the frames' traversals but draws nothing, so after a frame the screen is drawn here:
     * scrolls, flings and page animations go on in computeScroll and ask for the next frame.
     */
    private void settle(long waitMs) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Choreographer frames = Choreographer.getInstance();
        long start = System.currentTimeMillis();
        long last = start;
        long quietSince = start;
        long waited = 0;
        long sinceWork = 0;
        while (true) {
            long now = System.currentTimeMillis();
            boolean busy = !main.isIdle() || working() != null || ReflectionHelpers.<Boolean>getField(frames, "mFrameScheduled");
            long lastFrame = ReflectionHelpers.getField(frames, "mLastFrameTimeNanos");
            long step = Math.min(now - last, 100);
            if (waited >= waitMs && !busy) {
                step = Math.min(step, Math.max(0, TAIL_MS - sinceWork));
            }
            main.idleFor(Duration.ofMillis(step));
            if (top() != null && lastFrame != ReflectionHelpers.<Long>getField(frames, "mLastFrameTimeNanos")) {
                shoot(windows(), top().get().getWindow().peekDecorView(), null);
            }
            last = now;
            waited += step;
            sinceWork += step;
            busy |= follow();
            now = System.currentTimeMillis();
            if (busy) {
                quietSince = now;
                sinceWork = 0;
            }
            if (waited >= waitMs && now - quietSince >= QUIET_MS) {
                return;
            }
            if (now - start >= waitMs + MAX_MS) {
                System.out.println("  (still busy after " + MAX_MS / 1000 + " s: " + (working() == null ? "main thread" : working().getName()) + ")");
                return;
            }
            Thread.sleep(20);
        }
    }

    /**
     * A thread of the app's (or a worker of the backend's) running Java code, or null; one that
     * waits in native code (a socket read, the renderer's loop) is not at work.
     */
    private static Thread working() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            if (thread.getKey() != Thread.currentThread() && !hostThreads.contains(thread.getKey())
                    && thread.getKey().getState() == Thread.State.RUNNABLE && stack.length > 0 && !stack[0].isNativeMethod()) {
                return thread.getKey();
            }
        }
        return null;
    }

    /** Does what the system does for the app's requests; true when something happened. */
    private boolean follow() throws Exception {
        boolean changed = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            ShadowActivity.PermissionsRequest request = shadowOf(c.get()).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                System.out.println("  (permission dialog: allowed " + String.join(", ", request.requestedPermissions) + ")");
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];     // all PERMISSION_GRANTED
                c.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                changed = true;
            }
        }
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, intent);     // Robolectric hands the newest first; the system opens them in order
        }
        for (Intent intent : started) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                open(intent);
            }
            changed = true;
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; changed = true) {
            startService(intent);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                close(i);
                changed = true;
            }
        }
        return changed;
    }

    /** Opens the activity an intent names, as the system would (launch mode and flags). */
    private void open(Intent intent) throws Exception {
        PackageManager pm = app.getPackageManager();
        ComponentName name = intent.getComponent();
        if (name == null) {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("  (not opened: no activity of this app answers " + intent + ")");
                return;
            }
            name = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(name);
        }
        ActivityInfo info;
        try {
            info = pm.getActivityInfo(name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            fail("open " + name.getClassName(), "ActivityNotFoundException: not in the manifest");
            return;
        }
        int flags = intent.getFlags();
        boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean reuse = singleTask || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        int existing = -1;
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass().getName().equals(name.getClassName()) && !stack.get(i).get().isFinishing()) {
                existing = i;
            }
        }
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
        } else if (existing >= 0 && (singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
            for (int i = existing + (reuse ? 1 : 0); i < stack.size(); i++) {
                stack.get(i).get().finish();
            }
        }
        boolean onTop = existing >= 0 && !stack.get(existing).get().isFinishing();
        for (int i = existing + 1; onTop && i < stack.size(); i++) {
            onTop = stack.get(i).get().isFinishing();
        }
        if (reuse && onTop) {
            // Brought back with the new intent once the activities above it have gone.
            for (int i = stack.size() - 1; i > existing; i--) {
                close(i);
            }
            stack.get(existing).newIntent(intent);
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name.getClassName(), true, StartApp.class.getClassLoader());
        ActivityController<? extends Activity> below = top();
        boolean belowResumed = below != null && resumed.remove(below);
        if (belowResumed) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        controller.setup();
        resumed.add(controller);
        if (belowResumed) {
            below.stop();
        }
    }

    /** Ends the finished activity at stack[i]; the one below comes back (with its result). */
    private void close(int i) {
        ActivityController<? extends Activity> gone = stack.remove(i);
        boolean wasResumed = resumed.remove(gone);
        if (wasResumed) {
            gone.pause();
        }
        ActivityController<? extends Activity> below = top();
        if (i == stack.size() && below != null && !resumed.contains(below) && !below.get().isFinishing()) {
            below.restart();
            ShadowActivity result = shadowOf(gone.get());
            try {
                shadowOf(below.get()).receiveResult(gone.get().getIntent(), result.getResultCode(), result.getResultIntent());
            } catch (RuntimeException notStartedForResult) {
                // started with startActivity: no result goes back
            }
            below.resume();
            resumed.add(below);
        }
        if (wasResumed) {
            gone.stop();
        }
        gone.destroy();
    }

    private void startService(Intent intent) throws Exception {
        ComponentName name = intent.getComponent();
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                System.out.println("  (not started: no service of this app answers " + intent + ")");
                return;
            }
            name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        ServiceController<? extends Service> service = services.get(name.getClassName());
        if (service == null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(name.getClassName(), true, StartApp.class.getClassLoader());
            service = Robolectric.buildService(type, intent).create();
            services.put(name.getClassName(), service);
        }
        System.out.println("  (service started: " + name.getClassName() + ")");
        service.get().onStartCommand(intent, 0, ++serviceStarts);
    }

    private ActivityController<? extends Activity> top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    // ---- what is on screen ------------------------------------------------------------------

    /** The windows on screen, bottom first: the top activity's and its dialogs and popups. */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        if (top() == null) {
            return shown;
        }
        Activity activity = top().get();
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(StartApp.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        for (View root : roots) {
            boolean activityWindow = ((WindowManager.LayoutParams) root.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            Activity owner = activityOf(root.getContext());
            if (root.getVisibility() != View.VISIBLE || !root.isAttachedToWindow()) {
                continue;
            }
            if (root == activity.getWindow().peekDecorView()) {
                shown.add(0, root);     // the activity's own window is below its dialogs and popups
            } else if (!activityWindow && (owner == null || owner == activity)) {
                shown.add(root);
            }
        }
        return shown;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static boolean onScreen(View view) {
        return view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new Rect());
    }

    /** What is on screen after step n: toasts, the activity, the texts; the PNG. */
    private void report(int n) throws Exception {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Object text = ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text");
            System.out.println("  toast: " + text);
        }
        if (top() == null) {
            System.out.println("activity: none (the app has closed)");
            return;
        }
        Activity activity = top().get();
        System.out.println("activity: " + activity.getClass().getName());
        View base = activity.getWindow().peekDecorView();
        List<View> windows = windows();
        for (View root : windows) {
            if (root != base) {
                int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
                System.out.println("  -- " + (type == WindowManager.LayoutParams.TYPE_APPLICATION ? "dialog" : "popup"));
            }
            List<String> lines = new ArrayList<>();
            texts(root, lines);
            for (String line : lines) {
                System.out.println("  " + line);
            }
        }
        if (!windows.isEmpty()) {
            File file = new File(SCREENS, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
            shoot(windows, base, file);
            System.out.println("screen: " + file.getPath());
        }
        System.out.flush();
    }

    /** Draws the windows, bottom first, as the screen shows them, into a PNG file (if not null). */
    private void shoot(List<View> windows, View base, File file) throws Exception {
        DisplayMetrics display = app.getResources().getDisplayMetrics();
        Bitmap shot = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.WHITE);
        for (View root : windows) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            Rect frame = new Rect(0, 0, root.getWidth(), root.getHeight());
            if (root != base) {
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                // Where the window manager puts a window: by its gravity and x, y on the screen.
                Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(),
                        new Rect(0, 0, shot.getWidth(), shot.getHeight()), lp.x, lp.y, frame);
            }
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        if (file != null) {
            try (OutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The texts of the visible views: labels, fields (text or hint) and clickable views by id. */
    private void texts(View view, List<String> lines) {
        if (!onScreen(view)) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {     // a resource id
            try {
                id = "@id/" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException notAResource) {
                id = "";
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().replaceAll("\\s+", " ").trim();
            String checked = view instanceof Checkable && ((Checkable) view).isChecked() ? " [checked]" : "";
            if (shown.length() > 160) {
                shown = shown.substring(0, 160) + "…";
            }
            if (view instanceof EditText) {
                lines.add("[field " + id + "] " + (shown.isEmpty() ? "hint: " + text.getHint() : shown));
            } else if (!shown.isEmpty()) {
                lines.add(shown + (id.isEmpty() ? "" : "   (" + id + ")") + checked);
            }
        } else if (view.isClickable() && !id.isEmpty()) {
            lines.add("[" + view.getClass().getSimpleName() + " " + id + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }

    private void fail(String step, String why) {
        System.out.println("  !! " + step + ": " + why);
        failures.add(step + ": " + why);
    }
}
