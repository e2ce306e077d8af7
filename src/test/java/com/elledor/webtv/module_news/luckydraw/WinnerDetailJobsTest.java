/*
 * Robolectric test of the path from the lucky-draw winner query to its detail screen. It enters
 * the reader's phone, taps query, waits for the result dialog's detail button, taps it, and opens
 * the started LuckDrawWinnerDetailActivity. The check is that the detail list already holds the
 * prize's draw title, invoice code, prize level and amount with no refresh. It reuses
 * LuckDrawTest.draw to find the fragment.
 */
package com.elledor.webtv.module_news.luckydraw;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.luckydraw.detail.LuckDrawWinnerDetailActivity;
import com.elledor.webtv.module_news.luckydraw.fragment.LuckDrawFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 中奖查询 → 查看详情 opens 中奖详情 with the prizes the query found, before any pull.
 */
@RunWith(RobolectricTestRunner.class)
public class WinnerDetailJobsTest {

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
    public void theDetailShowsTheQueriedPrizesAtOnce() throws Exception {
        LuckDrawActivity activity = AppRun.open("/news/luckDraw", AppRun.extras("id", "1", "title", "抽奖"));
        // A one-element array lets the lambda store the fragment it found, because a lambda can
        // only capture effectively final locals.
        LuckDrawFragment[] draw = new LuckDrawFragment[1];
        assertTrue(AppRun.waitUntil(() -> (draw[0] = LuckDrawTest.draw(activity)) != null));
        draw[0].queryPhone.setText(NewsRun.READER);
        draw[0].queryCommit.performClick();
        // Both the dialog and its button are checked, since dialog() stays null until the query's
        // answer opens it.
        assertTrue(AppRun.waitUntil(() -> AppRun.dialog() != null && AppRun.dialog().findViewById(R.id.to_detail) != null));
        AppRun.dialog().findViewById(R.id.to_detail).performClick();
        LuckDrawWinnerDetailActivity detail = AppRun.open(AppRun.started());
        for (String text : new String[]{"第二期 消费发票抽奖", "144031900111", "二等奖", "100.00元"}) {
            // viewWithText searches only inside recycleView, so each value has to come from the
            // list rows rather than from elsewhere on the screen.
            assertNotNull(AppRun.texts(detail).toString(), AppRun.viewWithText(detail.recycleView, text));
        }
    }
}
