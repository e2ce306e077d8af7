/*
 * Drives the app from its start screen to the home screen, then switches among the news tabs by
 * their labels and checks that each one shows text its page got from the backend. The backend
 * starts once for the class, each test starts fresh, and frames are settled after each test.
 */
package com.elledor.webtv.module_news.serviceimpl;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.module_home.R;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.module_home.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /news/service hands the home screen the pages of the news tabs the site's config names: the
 * government tab lists the sections, the special tab, the luck-draw tab shows the current draw.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsServiceTabsTest {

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

    /**
     * Finds the tab's label inside the tab bar and clicks the label's parent view, the tab item
     * that holds it.
     */
    private static void tab(HomeActivity home, String name) {
        ((View) AppRun.viewWithText(home.findViewById(R.id.tabbar), name).getParent()).performClick();
    }

    @Test
    public void newsTabsShowTheirPages() throws Exception {
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue(AppRun.waitUntil(() -> main.findViewById(R.id.skip_btn).isShown()));
        main.findViewById(R.id.skip_btn).performClick();
        Intent intent = AppRun.started();
        HomeActivity home = AppRun.open(intent);
        // Waiting for the 抽奖 label makes sure the tab bar has been built from the site's config
        // before any tab is clicked.
        assertTrue(AppRun.waitForText(home, "抽奖"));

        tab(home, "政务");
        // The screen's texts are the assertion message, so a failure lists what the page showed
        // instead.
        assertTrue(AppRun.texts(home).toString(), AppRun.waitForText(home, "市交通运输局"));
        tab(home, "专题");
        assertTrue(AppRun.texts(home).toString(), AppRun.waitForText(home, "城市更新在行动"));
        tab(home, "抽奖");
        assertTrue(AppRun.texts(home).toString(), AppRun.waitForText(home, "第三期 消费发票抽奖"));
    }
}
