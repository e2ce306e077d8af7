/*
 * Checks the 实践阵地 page, which lays station tabs out in a vertical column beside a
 * `VerticalViewPager`, under a search entry. It runs with native graphics on a fixed screen so
 * sizes come from measured text. Positions come from `PracticeTabsJobsTest.onScreen` and settling
 * from `PracticeTabsJobsTest.frames`. Presses come from `CircleFixesJobsTest.press`. A second test
 * rebuilds the page through its `ActivityController` to check that the pages load again after
 * recreation.
 */
package com.elledor.module_practice;

import static com.elledor.module_practice.PracticeJobsTest.built;
import static com.elledor.module_practice.PracticeJobsTest.extras;
import static com.elledor.module_practice.PracticeJobsTest.shows;
import static com.elledor.module_practice.PracticeJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.elledor.module_home.AppRun;
import com.elledor.module_practice.search.PracticeSearchActivity;
import com.elledor.webtv.commonlib.utils.vertical.QTabView;
import com.elledor.webtv.commonlib.utils.vertical.VerticalTabLayout;
import com.elledor.webtv.commonlib.utils.vertical.VerticalViewPager;
import com.elledor.webtv.module_circle.CircleFixesJobsTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** 实践阵地: the stations as a column of tabs beside their pages, under a worded search entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubStreetJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        signIn();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theStationTabsShowBesideThePagesAndTheWordedSearchEntryOpensTheSearch() throws Exception {
        Activity page = shows("/practice/practice_sub_street", extras("id", "1", "title", "实践阵地"), "城东文明实践所");
        VerticalTabLayout tabs = page.findViewById(R.id.tablayout);
        VerticalViewPager pager = page.findViewById(R.id.verticalviewpager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab is a `QTabView`, and its title is read from it.
            TextView name = ((QTabView) tabs.getTabAt(i)).getTitleView();
            Rect shown = PracticeTabsJobsTest.onScreen(name);
            // A title counts as shown whole when its visible height equals its full, non-zero
            // height.
            assertTrue(name.getText() + " shown whole", name.getHeight() > 0 && shown.height() == name.getHeight());
            // Each title's right edge must not pass the pager's left edge, so tabs and pages sit
            // side by side.
            assertTrue(name.getText() + " left of the pages", shown.right <= PracticeTabsJobsTest.onScreen(pager).left);
        }
        CircleFixesJobsTest.press(tabs.getTabAt(1), 0.5f, 50);
        // Frames are drawn after the press so the pager finishes moving before its page is
        // measured.
        PracticeTabsJobsTest.frames(page.getWindow().getDecorView());
        View second = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // Once settled, the second page's view fills exactly the pager's visible rectangle.
        assertEquals(PracticeTabsJobsTest.onScreen(pager), PracticeTabsJobsTest.onScreen(second));
        TextView search = page.findViewById(R.id.search_txt);
        assertEquals("搜索阵地、活动", search.getHint().toString());
        CircleFixesJobsTest.press(search, 0.5f, 50);
        // Pressing the search entry starts `PracticeSearchActivity`.
        assertEquals(PracticeSearchActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }

    @Test
    public void theStationPagesAreShownAgainAfterARotation() throws Exception {
        // `built` returns the controller rather than the activity, which `recreate` needs.
        ActivityController<? extends Activity> page = built("/practice/practice_sub_street", extras("id", "1", "title", "实践阵地"));
        assertTrue(AppRun.texts(page.get()).toString(), AppRun.waitForText(page.get(), "爱心积分：88分"));
        // `recreate` destroys and rebuilds the activity as a configuration change would;
        // `page.get()` then gives the new instance, which must load its station page again.
        page.recreate();
        assertTrue(AppRun.texts(page.get()).toString(), AppRun.waitForText(page.get(), "爱心积分：88分"));
    }
}
