/*
 * Robolectric tests that drive the lucky-draw screens through their routes. The backend is started
 * once per class, AppRun resets state before each test, and pending frames are settled after each
 * one. The helper draw picks the visible LuckDrawFragment out of a LuckDrawActivity. openTheDraw
 * combines opening the route with waiting for the current draw's title, so tests can work on the
 * fragment's views directly. The tests cover the banner after a recreate, the site-181 complaint
 * button, the scanner light, refused amount input, and a submitted receipt found again through the
 * ticket query.
 */
package com.elledor.webtv.module_news.luckydraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.luckydraw.ScanCode.ScanCodeActivity;
import com.elledor.webtv.module_news.luckydraw.fragment.LuckDrawFragment;
import com.elledor.webtv.module_news.luckydraw.ticketsinfo.LuckDrawTicketsInfoActivity;
import com.elledor.webtv.module_news.news.adv.AdvertisementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * /news/luckDraw shows the current draw; a receipt entered there shows among the phone's tickets
 * (/news/luckDrawTickets) after a pull.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawTest {

    /**
     * Runs once before any test in the class, so all tests share one backend instead of each
     * starting its own.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /**
     * Runs before each test, so each test starts from AppRun's fresh state rather than from
     * whatever the previous test left behind.
     */
    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /**
     * Runs after each test, before the next freshStart.
     */
    @After
    public void settleFrames() {
        NewsRun.settle();
    }

    /**
     * Returns the first LuckDrawFragment that is both attached and visible, or null when there is
     * none yet. Callers poll it inside waitUntil because the fragment can appear after setup. It
     * is package-visible and static, so WinnerDetailJobsTest reuses it.
     */
    static LuckDrawFragment draw(LuckDrawActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LuckDrawFragment && fragment.isVisible()) {
                return (LuckDrawFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theDrawsNewsBannerIsShownAgainAfterARotation() throws Exception {
        // The route is resolved to an intent and built with Robolectric.buildActivity, so the test
        // holds a controller that can recreate the same activity later.
        Intent intent = AppRun.route("/news/luckDraw", AppRun.extras("id", "1", "title", "抽奖"));
        ActivityController<LuckDrawActivity> page = Robolectric.buildActivity(LuckDrawActivity.class, intent).setup();
        // The fragment is looked up again on every poll, because it may be null before the
        // banner's data arrives.
        assertTrue(AppRun.waitUntil(() -> draw(page.get()) != null
                && AppRun.texts(draw(page.get()).banner).contains("云上市召开2025年城市更新工作推进会")));
        // the next tab's news page has its list and advert before the turn
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(page.get()).containsAll(Arrays.asList("广告", "上拉加载更多"))));
        // recreate destroys and rebuilds the activity as a configuration change does. page.get()
        // then returns the new activity, so draw is queried again instead of reusing the old
        // fragment.
        page.recreate();
        assertTrue(AppRun.waitUntil(() -> draw(page.get()) != null
                && AppRun.texts(draw(page.get()).banner).contains("云上市召开2025年城市更新工作推进会")));
    }

    @Test
    public void theComplaintButtonOfSite181OpensTheComplaintPage() throws Exception {
        // The site id comes from a system property. It is cleared in finally, so a failing
        // assertion cannot leave site 181 set for later tests in the same JVM.
        System.setProperty("webtv.siteId", "181");
        try {
            openTheDraw().complain.performClick();
            // AppRun.started() yields the intent that the click launched. The complaint page is
            // AdvertisementActivity, carrying the address CommonUtils reports under the url extra.
            Intent started = AppRun.started();
            assertEquals(AdvertisementActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(CommonUtils.getInstance().getComplainUrl(), started.getStringExtra("url"));
        } finally {
            System.clearProperty("webtv.siteId");
        }
    }

    @Test
    public void theFirstTapOnTheScannersLightTurnsItOn() throws Exception {
        ScanCodeActivity scanner = AppRun.open("/news/scanCode", new Bundle());
        scanner.cameraLight.performClick();
        // Index 1 of getCompoundDrawables is the top drawable. Robolectric's shadow records the
        // resource id it was created from, so the test checks which image is set rather than its
        // pixels.
        assertEquals(R.drawable.scan_code_light_on,
                shadowOf(scanner.cameraLight.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    /** Opens /news/luckDraw and waits for the current draw; returns its fragment. */
    private static LuckDrawFragment openTheDraw() throws Exception {
        LuckDrawActivity activity = AppRun.open("/news/luckDraw", AppRun.extras("id", "1", "title", "抽奖"));
        // The assertion message is the activity's texts, so a timeout shows what was on screen.
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "第三期 消费发票抽奖"));
        // This can still return null if the draw's title shows while no LuckDrawFragment is
        // visible.
        return draw(activity);
    }

    @Test
    public void anAmountWithTwoPointsIsRefused() throws Exception {
        LuckDrawFragment fragment = openTheDraw();
        // as a paste of "8.8.8" into the empty amount field
        fragment.invoiceSum.getText().append("8.8.8");
        // An empty field means the whole append was refused, not trimmed to a valid prefix such as
        // "8.8".
        assertEquals("", fragment.invoiceSum.getText().toString());
    }

    @Test
    public void aSubmittedReceiptShowsAmongThePhonesTickets() throws Exception {
        LuckDrawFragment fragment = openTheDraw();
        fragment.invoiceCode.setText("144031900333");
        fragment.invoiceNum.setText("00777777");
        fragment.invoiceSum.setText("88");
        fragment.invoiceBusiness.setText("南湖书店");
        fragment.invoiceDatetime.setText("2025年6月18日");
        // The phone is NewsRun.READER, the same number the ticket query below uses.
        fragment.invoicePhone.setText(NewsRun.READER);
        fragment.commit.performClick();
        // The test treats the emptied code field as the end of the submission before it moves on
        // to the query.
        assertTrue(AppRun.waitUntil(() -> fragment.invoiceCode.getText().length() == 0));

        fragment.queryTicketsPhone.setText(NewsRun.READER);
        fragment.queryTicketsCommit.performClick();
        // Opens the activity from the intent the query button started, so the test gets the
        // tickets screen it launched.
        LuckDrawTicketsInfoActivity tickets = AppRun.open(AppRun.started());
        // a pull reloads the phone's tickets from the backend
        tickets.refresh.autoRefresh();
        // The awaited label must match exactly, including its full-width colon and space before
        // the number.
        assertTrue(AppRun.texts(tickets).toString(), AppRun.waitForText(tickets, "发票号码： 00777777"));
    }
}
