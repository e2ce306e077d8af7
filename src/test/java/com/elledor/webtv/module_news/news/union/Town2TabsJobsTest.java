/*
 * Opens /news/union_town2 for section 200 and waits for the first tab's news. It then forces the
 * loading layout into its error state and taps the retry text. After the reload, it compares the
 * tab count and the adapter's titles, in order, with the expected towns.
 */
package com.elledor.webtv.module_news.news.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.news.union.town2.Town2ListActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * /news/union_town2 lists each town of the section once as a tab, also after 点击重试.
 */
@RunWith(RobolectricTestRunner.class)
public class Town2TabsJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @After
    public void settleFrames() {
        NewsRun.settle();
    }

    @Test
    public void eachTownIsOneTabAlsoAfterARetry() throws Exception {
        Town2ListActivity town2 = AppRun.open("/news/union_town2", AppRun.extras("id", "200", "title", "镇街"));
        assertTrue(AppRun.waitForText(town2, "东城动态"));
        // the page falls to its error state and the reader taps 点击重试
        town2.loadMask.setStatus(LoadingLayout.Error);
        AppRun.viewWithText(town2.loadMask, "点击重试~").performClick();
        // The reload counts as done once the status returns to Success.
        assertTrue(AppRun.waitUntil(() -> town2.loadMask.getStatus() == LoadingLayout.Success));
        List<String> tabs = Arrays.asList("东城街道", "西岭镇");
        // Two towns must give exactly two tabs; a retry that appended the towns a second time
        // would count four.
        assertEquals(AppRun.texts(town2.tablayout).toString(), tabs.size(), town2.tablayout.getTabCount());
        for (int i = 0; i < tabs.size(); i++) {
            // Titles are read from the adapter's list, so their order matters as well as their
            // count.
            assertEquals(tabs.get(i), ((Town2ListActivity.MyTabAdapter) town2.tablayout.getTabAdapter()).titles.get(i));
        }
        assertTrue(AppRun.waitForText(town2, "东城动态"));
    }
}
