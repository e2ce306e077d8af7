/*
 * Runs the download service under Robolectric against a local backend. It checks the progress
 * notification, the final toast, and that PathConfigConstant.isDownloadingApk and the Hawk
 * isLoading entry are reset. Before each test both flags are set true. start() then builds the
 * service with the loadUrl and versionName extras and delivers one start command. Results arrive
 * through the main looper, so the download tests wait for the toast, or step the looper one task
 * at a time to catch the notification while it is still up.
 */
package com.elledor.webtv.commonlib.utils.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elledor.backend.BackendServer;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The service the update dialog starts to download a new version: it shows the download's
 * progress in a notification and clears the "downloading" flags when it ends, however it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionServiceTest {
    /**
     * Base URL of the local backend, set once per class and used for every download URL.
     */
    private static String base;

    /** Before Robolectric makes the Application, so the app reads the backend setting. */
    @BeforeClass
    public static void startBackend() throws Exception {
        base = BackendServer.start(0);
        System.setProperty("webtv.backend", base);
    }

    @AfterClass
    public static void forgetBackend() {
        System.clearProperty("webtv.backend");
    }

    private Application app;
    private NotificationManager notifications;

    @Before
    public void downloadAsked() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // as UpdateAPK does before it starts the service
        PathConfigConstant.isDownloadingApk = true;
        Hawk.put("isLoading", true);
    }

    private VersionService start(String url) {
        Intent intent = new Intent(app, VersionService.class).putExtra("loadUrl", url).putExtra("versionName", "2.0");
        // One start command with flags 0 and start id 1, delivered right after create().
        return Robolectric.buildService(VersionService.class, intent).create().startCommand(0, 1).get();
    }

    private static void waitForToast() throws InterruptedException {
        // Up to 500 tries at 10 ms, about five seconds, idling the main looper, until any toast
        // exists.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadShowsItsProgressInANotificationThatGoesWhenItEnds() throws Exception {
        // 256 KiB of zero bytes served from the static path: a real download body that is not a
        // validly signed package.
        BackendServer.store().putFile("apk/yunshang-2.0.apk", new byte[256 * 1024]);
        start(base + "/static/apk/yunshang-2.0.apk");

        // The progress reports wait in the main queue; take them one at a time to see the notice.
        Notification shown = null;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // runOneTask is used instead of idle so that notification 200 can be read after each task,
        // before a later task removes it at the end of the download.
        for (int i = 0; i < 500 && shown == null; i++) {
            Thread.sleep(10);
            while (shown == null && !main.isIdle()) {
                main.runOneTask();
                shown = shadowOf(notifications).getNotification(200);
            }
        }
        assertNotNull("no progress notification", shown);
        // The custom RemoteViews are inflated so the title and progress text can be read.
        View content = shown.contentView.apply(app, null);
        assertEquals(CommonUtils.getInstance().getSiteName(), ((TextView) content.findViewById(R.id.title)).getText().toString());
        // The progress text is a whole number followed by a percent sign, such as 40%.
        assertTrue(((TextView) content.findViewById(R.id.progress_txt)).getText().toString().matches("\\d+%"));

        waitForToast();
        // Once the toast has appeared, notification 200 is already gone and both flags are
        // cleared.
        assertNull(shadowOf(notifications).getNotification(200));
        assertFalse(PathConfigConstant.isDownloadingApk);
        assertFalse(Hawk.get("isLoading", true));
        // A package not signed like the installed app is deleted, not offered for install.
        assertEquals("下载失败...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        File[] left = new File(Environment.getExternalStorageDirectory(), PathConfigConstant.UPDATE_APK_PATH).listFiles();
        // The update folder may not exist; a null from listFiles counts as zero files left.
        assertEquals(0, left == null ? 0 : left.length);
    }

    @Test
    public void aFailedDownloadSaysSoAndClearsTheFlags() throws Exception {
        // A path the backend does not serve, so the download fails.
        start(base + "/static/apk/none.apk");

        waitForToast();
        assertEquals("下载失败...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notifications).getNotification(200));
        assertFalse(PathConfigConstant.isDownloadingApk);
        assertFalse(Hawk.get("isLoading", true));
    }

    @Test
    public void withoutAUrlTheServiceStopsAtOnceAndClearsTheFlags() {
        // An empty URL makes the service stop itself during the start command, with no toast to
        // wait for.
        VersionService service = start("");
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(PathConfigConstant.isDownloadingApk);
        assertFalse(Hawk.get("isLoading", true));

        // a service restarted by the system gets no intent
        PathConfigConstant.isDownloadingApk = true;
        // Built without an intent and started through onStart with a null intent; the test expects
        // it still to stop itself and clear the flag.
        VersionService restarted = Robolectric.buildService(VersionService.class).create().get();
        restarted.onStart(null, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
        assertFalse(PathConfigConstant.isDownloadingApk);
    }
}
