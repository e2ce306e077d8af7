/*
 * Checks that practice page titles fit their bars and carry the page's own words, against the
 * local backend with a signed-in user. `whole` reuses `PracticeTabsJobsTest.onScreen` and asserts
 * that the full text layout, padding included, lies within the view's visible rectangle. The
 * sign-in page test uses a fixed screen and native graphics so the title sizes come from measured
 * text, and it compares the two title rectangles. The other test opens five routes and looks for
 * the app's name among their texts.
 */
package com.elledor.module_practice;

import static com.elledor.module_practice.PracticeJobsTest.extras;
import static com.elledor.module_practice.PracticeJobsTest.shows;
import static com.elledor.module_practice.PracticeJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.widget.TextView;

import com.elledor.module_home.AppRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The practice pages' titles: each readable in its bar, with the page's own words and not the app's name. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTitlesJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        signIn();
    }

    /** The whole of the view's text is on the phone's screen as laid out there; returns where. */
    private static Rect whole(TextView view) {
        Rect rect = PracticeTabsJobsTest.onScreen(view);
        assertFalse(rect.isEmpty());
        // The text's layout height plus top and bottom padding must fit the visible height, so a
        // title cut off at the bottom fails here.
        assertTrue(view.getLayout().getHeight() + view.getTotalPaddingTop() + view.getTotalPaddingBottom() <= rect.height());
        return rect;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the titles are sized by measuring their text
    public void theSignInPageOffersItsRangeUnderTwoReadableTitles() throws Exception {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity detail = shows("/practice/practice_act_detail", extras("id", "2"), "社区敬老助餐服务");
        detail.findViewById(R.id.sign_enter_btn).performClick();
        Activity sign = AppRun.open(AppRun.started());
        // Both range buttons carry the same 查看范围 text, checked at once and before the page
        // finishes loading.
        assertEquals("查看范围", ((TextView) sign.findViewById(R.id.sign_in_area)).getText().toString());
        assertEquals("查看范围", ((TextView) sign.findViewById(R.id.sign_out_area)).getText().toString());
        assertTrue(AppRun.waitForText(sign, "社区敬老助餐服务"));
        assertTrue(AppRun.waitForText(sign, "GPS定位签到"));
        // The two titles must not overlap on screen, and each must also be shown whole.
        assertFalse(Rect.intersects(whole(sign.findViewById(R.id.title)), whole(sign.findViewById(R.id.title_name))));
        // The page is finished here since it was opened through AppRun and no controller is kept.
        sign.finish();
    }

    @Test
    public void practicePagesShowTheirOwnTitleAndNotTheAppName() throws Exception {
        // Each page is first waited on for its own title, and only then is "WebTV" checked to be
        // absent from all its texts.
        assertFalse(AppRun.texts(shows("/practice/practice_comment", extras("id", "1"), "评论", "报名参加，周末见！")).contains("WebTV"));
        assertFalse(AppRun.texts(shows("/practice/practice_team_detail", extras("orgId", "1", "volId", "", "title", "青年志愿服务队"), "青年志愿服务队")).contains("WebTV"));
        assertFalse(AppRun.texts(shows("/practice/practice_street_detail", extras("streetId", "2", "instId", "1", "title", "城东"), "城东")).contains("WebTV"));
        assertFalse(AppRun.texts(shows("/practice/practice_sub_street", extras("id", "1", "title", "实践阵地"), "实践阵地")).contains("WebTV"));
        assertFalse(AppRun.texts(shows("/practice/practice_sub_street_show", extras("id", "1", "title", "阵地展示"), "阵地展示")).contains("WebTV"));
    }
}
