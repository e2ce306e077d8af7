/*
 * Drives the photo browser activity under Robolectric through its router path. The tests check the
 * page counter, the pager's first page, the centre spinner image, the error icon, the cases with
 * no pictures or no extras, and saving a picture. Each test opens the browser with open(), which
 * navigates by route and turns the intent it started into an activity controller. Loading finishes
 * later, so the tests then poll with waitWhile or a similar loop that sleeps and drains the main
 * looper. The backend base URL is set as a system property before any test runs, and picture()
 * builds every image URL from it.
 */
package com.elledor.webtv.commonlib.utils.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;
import com.elledor.webtv.commonlib.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The photo browser opened through its route "/common/photo": a pager over the given pictures,
 * starting at the tapped one, with a spinner until that page's picture has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowserActivityTest {
    /**
     * Base URL of the local backend, set once per class in startBackend and used by picture() and
     * by the missing-file URLs.
     */
    private static String base;

    /** Before Robolectric makes the Application, so the app reads the backend setting. */
    @BeforeClass
    public static void startBackend() throws Exception {
        // Every test URL is built on the returned string; if starting throws, the whole class
        // fails before any test runs.
        base = BackendServer.start(0);
        System.setProperty("webtv.backend", base);
    }

    @AfterClass
    public static void forgetBackend() {
        // System properties are JVM-wide, so the setting is removed rather than left for later
        // test classes.
        System.clearProperty("webtv.backend");
    }

    /** Opens the browser as the app does: the route, then the activity the route started. */
    private static ActivityController<PhotoBrowserActivity> open(String current, String... urls) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        // The activity reads the extras imageUrls and curImageUrl, and the tests expect it to open
        // at the page whose URL equals curImageUrl; "b" in [a, b, c] opens at index 1.
        extras.putStringArray("imageUrls", urls);
        extras.putString("curImageUrl", current);
        // navigation() only asks the router to start the activity; Robolectric records the intent
        // instead of launching it, so the loop below fetches it.
        ARouter.getInstance().build("/common/photo").with(extras).navigation(app);
        Intent started = null;
        // Polls up to 300 times at 10 ms, about three seconds, idling the main looper each time so
        // posted work runs, and stops as soon as an intent is recorded.
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route started nothing", started);
        // The controller is returned without any lifecycle step, so callers choose how far to
        // drive it: create() only, or setup() for create through resume.
        return Robolectric.buildActivity(PhotoBrowserActivity.class, started);
    }

    /** Lets loading run until the view's visibility is no longer the given one (bounded). */
    private static void waitWhile(View view, int visibility) throws InterruptedException {
        // Returns as soon as the visibility changes or after about three seconds; it asserts
        // nothing, so callers check the visibility themselves afterwards.
        for (int i = 0; i < 300 && view.getVisibility() == visibility; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String picture(String name) {
        return base + "/static/" + name + ".png";
    }

    @Test
    public void routeOpensAtTheTappedPictureWithASpinnerUntilItHasLoaded() throws Exception {
        // Only create() runs at first, so the assertions below see the state before any load can
        // finish.
        ActivityController<PhotoBrowserActivity> controller = open(picture("b"), picture("a"), picture("b"), picture("c")).create();
        PhotoBrowserActivity activity = controller.get();
        ImageView center = activity.findViewById(R.id.centerIv);
        ViewPager pager = activity.findViewById(R.id.pager);

        // The counter is one-based: index 1 of three pages shows 2/3.
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.photoOrderTv)).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, center.getVisibility());
        // The spinner is recognised by the resource id the shadow says the drawable was created
        // from.
        assertEquals(R.drawable.loading, shadowOf(center.getDrawable()).getCreatedFromResId());

        // Driving the rest of the lifecycle lets page b's picture load, after which the spinner is
        // gone.
        controller.start().postCreate(null).resume().visible();
        waitWhile(center, View.VISIBLE);
        assertEquals(View.GONE, center.getVisibility());
    }

    @Test
    public void turningToAPageNotYetLoadedShowsTheSpinnerAndMovesTheCounter() throws Exception {
        // Five pages opened at p0; after p0 loads, the test turns to page 3, which it expects not
        // to be loaded yet.
        ActivityController<PhotoBrowserActivity> controller = open(picture("p0"),
                picture("p0"), picture("p1"), picture("p2"), picture("p3"), picture("p4")).setup();
        PhotoBrowserActivity activity = controller.get();
        ImageView center = activity.findViewById(R.id.centerIv);
        waitWhile(center, View.VISIBLE);

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);

        // Index 3 shows 4/5; the counter changes with the page itself, before that page's picture
        // arrives.
        assertEquals("4/5", ((TextView) activity.findViewById(R.id.photoOrderTv)).getText().toString());
        assertEquals(View.VISIBLE, center.getVisibility());
        waitWhile(center, View.VISIBLE);
        assertEquals(View.GONE, center.getVisibility());
    }

    @Test
    public void aPictureThatFailsToLoadShowsTheErrorIcon() throws Exception {
        // A path the backend is not expected to serve as a picture, so the load fails.
        String missing = base + "/static/none/missing.txt";
        PhotoBrowserActivity activity = open(missing, missing).setup().get();
        ImageView center = activity.findViewById(R.id.centerIv);

        // Polls on the drawable rather than on visibility, because the centre view stays visible
        // on failure and waitWhile would never end early.
        for (int i = 0; i < 300 && shadowOf(center.getDrawable()).getCreatedFromResId() != R.drawable.load_error; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.drawable.load_error, shadowOf(center.getDrawable()).getCreatedFromResId());
        // The centre view stays shown, now holding the error icon instead of the spinner.
        assertEquals(View.VISIBLE, center.getVisibility());
    }

    @Test
    public void aNeighbourThatFailsToLoadLeavesTheShownPictureClear() throws Exception {
        String missing = base + "/static/none/missing.txt";
        // Three pages where only the last one fails: n0 is shown, n1 is next to it, and the
        // missing URL is two pages away.
        PhotoBrowserActivity activity = open(picture("n0"), picture("n0"), picture("n1"), missing).setup().get();
        ImageView center = activity.findViewById(R.id.centerIv);
        waitWhile(center, View.VISIBLE);

        // the next page has loaded beside the first; turning to it starts loading the missing one
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // The first wait lets any spinner for page 1 clear. The second wait ends early if the
        // failing neighbour makes the centre view visible again, which the final assert rules out.
        waitWhile(center, View.VISIBLE);
        waitWhile(center, View.GONE);
        assertEquals(View.GONE, center.getVisibility());
    }

    @Test
    public void anEmptyListOpensWithoutASpinner() throws Exception {
        // Only the current URL is passed, so the varargs give an empty imageUrls array; the
        // browser stays open with nothing to load and the centre view hidden.
        PhotoBrowserActivity activity = open(picture("e")).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.centerIv).getVisibility());
    }

    @Test
    public void withoutThePicturesTheBrowserClosesAtOnce() {
        // A plain intent with none of the extras, bypassing the route.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoBrowserActivity.class);
        // Only create() runs, so the browser finishes and shows its toast from within create().
        PhotoBrowserActivity activity = Robolectric.buildActivity(PhotoBrowserActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
        assertEquals("图片出错！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheShownPictureToThePicturesFolder() throws Exception {
        PhotoBrowserActivity activity = open(picture("s"), picture("s")).setup().get();
        waitWhile(activity.findViewById(R.id.centerIv), View.VISIBLE);

        // Saving reports by toast, so the loop waits for any toast and the assert then checks its
        // text.
        activity.findViewById(R.id.saveTv).performClick();
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The file lands in the app's external pictures folder, and exactly one non-empty file is
        // expected there; if the folder did not exist, listFiles would return null and
        // saved.length would throw.
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
