package com.elledor.webtv.module_circle.circle.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elledor.module_home.AppRun;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.webtv.module_circle.CircleRun;
import com.elledor.webtv.module_circle.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The circle tab of the home screen (the config's tab type 17, served by /circles/services): the
 * hot topics and the newest moments first.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleHomeFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    private static HomeActivity openCircleTab() throws Exception {
        HomeActivity home = CircleRun.openHome();
        View tabbar = home.findViewById(com.elledor.module_home.R.id.tabbar);
        ((View) AppRun.viewWithText(tabbar, "圈子").getParent()).performClick();
        return home;
    }

    @Test
    public void circleTabShowsTopicsAndNewestMomentsFirst() throws Exception {
        HomeActivity home = openCircleTab();

        assertTrue(AppRun.texts(home).toString(), CircleRun.waitForPart(home, "支部组织党员到社区开展义务植树。"));
        List<String> texts = AppRun.texts(home);
        assertTrue(texts.toString(), texts.contains("#美食推荐#"));
        int newest = -1;
        int older = -1;
        for (int i = 0; i < texts.size(); i++) {
            newest = texts.get(i).contains("义务植树") && newest < 0 ? i : newest;
            older = texts.get(i).contains("老街口新开的米线店") && older < 0 ? i : older;
        }
        assertTrue(texts.toString(), older > newest);
    }

    @Test
    public void friendMomentsShowFollowedUsersAndSuggestOthers() throws Exception {
        CircleRun.signIn();
        HomeActivity home = openCircleTab();
        assertTrue(AppRun.waitForText(home, "好友动态"));
        CircleHomeFragment circle = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            circle = fragment instanceof CircleHomeFragment ? (CircleHomeFragment) fragment : circle;
        }
        circle.viewPager.setCurrentItem(1, false);
        View friends = ((CirclePagerAdapter) circle.viewPager.getAdapter()).getItem(1).getView();

        assertTrue(AppRun.texts(friends).toString(), CircleRun.waitForPart(friends, "支部组织党员到社区开展义务植树。"));
        assertFalse(CircleRun.shows(friends, "老街口新开的米线店"));
        assertTrue(AppRun.texts(friends).toString(), AppRun.waitUntil(() -> AppRun.texts(friends).contains("林小满")));
        View suggested = AppRun.viewWithText(friends, "林小满");
        ((View) suggested.getParent()).findViewById(R.id.follow_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> CircleRun.count("circleFollows", "dstUsername", "circle_lin") == 1));
    }
}
