/*
 * Both tests open the draw page through openDraw. It routes to /news/luckDraw, finds the fragment
 * with LuckDrawTest.draw and waits until the phase title is bound, so the form is loaded before
 * use. The form is reached through the fragment's view fields and driven with setText and
 * performClick, and toasts are read through ShadowToast. NewsRun.settle runs after each test.
 */
package com.elledor.webtv.module_news.luckydraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.luckydraw.fragment.LuckDrawFragment;
import com.elledor.webtv.module_news.luckydraw.ticketsinfo.LuckDrawTicketsInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The draw page's invoice form: its content scrolls inside the refresh layout on a small screen,
 * and a receipt entered with the date picker shows in 我的发票 with that date.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceFormJobsTest {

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

    private static LuckDrawFragment openDraw() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        extras.putString("title", "抽奖");
        LuckDrawActivity activity = AppRun.open("/news/luckDraw", extras);
        // A one-element array lets the lambda keep the fragment it found, because a lambda can
        // capture only effectively final locals.
        LuckDrawFragment[] draw = new LuckDrawFragment[1];
        // draw() can return null until the fragment is attached, so the phase text is read only
        // once it returns one.
        assertTrue(AppRun.waitUntil(() -> (draw[0] = LuckDrawTest.draw(activity)) != null
                && "第三期 消费发票抽奖".contentEquals(draw[0].phase.getText())));
        return draw[0];
    }

    /**
     * The qualifiers set a 360 by 640 dp screen, where the form starts below the visible area.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theFormScrollsInsideTheRefreshLayoutOnASmallScreen() throws Exception {
        LuckDrawFragment draw = openDraw();
        // without a live the live block, cover included, stays hidden
        assertFalse(draw.liveCover.isShown());
        View scroll = draw.queryCommit;
        // This walks up from the submit button until it reaches a ScrollView, the refresh layout
        // or the top of the view tree.
        while (!(scroll instanceof ScrollView) && scroll != draw.refresh && scroll.getParent() instanceof View) {
            scroll = (View) scroll.getParent();
        }
        // The form must sit in a ScrollView that is a direct child of the refresh layout.
        assertTrue("the form lies outside the refresh layout", scroll instanceof ScrollView && scroll.getParent() == draw.refresh);
        // Before the swipe the submit button has no visible rect, so it starts off screen.
        assertFalse(draw.queryCommit.getGlobalVisibleRect(new Rect()));

        // a finger moved up across the page
        Rect area = new Rect();
        draw.refresh.getGlobalVisibleRect(area);
        long now = SystemClock.uptimeMillis();
        View root = draw.refresh.getRootView();
        // The finger goes down 10 px above the area's bottom and then moves up in ten steps of one
        // twentieth of the height each, half the height in total; for a 600 px area that is 30 px
        // per step. It is lifted at the centre.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, area.centerX(), area.bottom - 10, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, area.centerX(), area.bottom - 10 - i * area.height() / 20, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, area.centerX(), area.centerY(), 0));
        // idle runs the scrolling that the gesture set off before the button is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(draw.queryCommit.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void aReceiptEnteredWithThePickedDateShowsInMyInvoices() throws Exception {
        LuckDrawFragment draw = openDraw();
        draw.invoiceCode.setText("144031900444");
        draw.invoiceNum.setText("00888888");
        draw.invoiceSum.setText("20");
        draw.invoicePhone.setText(NewsRun.READER);
        // This opens the date dialog and accepts its preset date with the positive button.
        draw.invoiceDatetime.performClick();
        ((AlertDialog) AppRun.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen date is read back from the field, so the test does not fix a date of its own.
        String picked = draw.invoiceDatetime.getText().toString();
        draw.commit.performClick();
        // 20 is below the 50.0 minimum, so the first submit is refused with a toast.
        assertEquals("发票金额不得低于50.0元！", ShadowToast.getTextOfLatestToast());

        draw.invoiceSum.setText("88");
        draw.commit.performClick();
        // 88 is accepted; the success toast appears only after the backend replies, which is why
        // the test waits.
        assertTrue(AppRun.waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast())));

        draw.queryTicketsPhone.setText(NewsRun.READER);
        draw.queryTicketsCommit.performClick();
        // Querying by the same phone number starts the tickets screen, which the test then opens.
        LuckDrawTicketsInfoActivity tickets = AppRun.open(AppRun.started());
        // The field shows the date without leading zeros (yyyy年M月d日), while the tickets list pads
        // the month and day, so month 3 and day 5 become 03 and 05.
        String shown = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
                .format(new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).parse(picked));
        assertNotNull(AppRun.viewWithText(tickets.recycleView, "发票号码： 00888888"));
        // If the date line is not found, the assertion message lists every text on the screen.
        assertNotNull(AppRun.texts(tickets).toString(), AppRun.viewWithText(tickets.recycleView, "开票日期： " + shown));
    }
}
