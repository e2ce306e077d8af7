package com.elledor.webtv.module_news.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_circle.CircleFixesJobsTest;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.news.union.special.detail.SpecialDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/**
 * The topic 城市更新在行动: both section tags show in the header and 公园绿地 takes
 * the list to its news; go_top floats over the list's corner and takes it back to the top. Text is
 * measured as on a phone, so that the tags wrap where they do there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecialDetailJobsTest {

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

    /** The topic as the 专题 tab opens it, with its groups loaded. */
    private static SpecialDetailActivity openTopic() throws Exception {
        SpecialDetailActivity topic = AppRun.open("/news/detailSpecial", AppRun.extras("id", "401",
                "title", "城市更新在行动", "cover", System.getProperty("webtv.backend") + "/static/news/special_city_ef5350.png"));
        assertTrue(AppRun.texts(topic).toString(), AppRun.waitForText(topic, "云上市召开2025年城市更新工作推进会"));
        return topic;
    }

    /** The texts of the list's first row wholly on the screen and of the row under it. */
    private static List<String> topRows(SpecialDetailActivity topic) {
        AppRun.layOut(topic.getWindow().getDecorView());
        LinearLayoutManager rows = (LinearLayoutManager) topic.recyclerView.getLayoutManager();
        int first = rows.findFirstCompletelyVisibleItemPosition();
        View under = rows.findViewByPosition(first + 1);
        List<String> texts = AppRun.texts(rows.findViewByPosition(first));
        texts.addAll(AppRun.texts(under));
        return texts;
    }

    @Test
    public void bothTagsShowAndTheSecondTakesTheListToItsNews() throws Exception {
        SpecialDetailActivity topic = openTopic();
        // press finds the tag inside the header's bounds before it touches it
        CircleFixesJobsTest.press(AppRun.viewWithText(topic.getWindow().getDecorView(), "公园绿地"), 0.5f, 50);
        assertEquals(Arrays.asList("公园绿地", "南湖生态公园二期工程竣工，本周末起向市民开放", "云上日报"), topRows(topic));
    }

    @Test
    public void goTopFloatsOverTheListAndTakesItBackToTheTop() throws Exception {
        SpecialDetailActivity topic = openTopic();
        AppRun.layOut(topic.getWindow().getDecorView());
        Rect bar = new Rect();
        Rect list = new Rect();
        Rect goTop = new Rect();
        topic.back.getGlobalVisibleRect(bar);
        topic.recyclerView.getGlobalVisibleRect(list);
        assertTrue(topic.goTop.getGlobalVisibleRect(goTop));
        // only the thin divider lies between the title bar and the list
        assertTrue(bar + " " + list, list.top - bar.bottom <= 2);
        assertTrue(list + " " + goTop, list.contains(goTop));

        topic.recyclerView.scrollToPosition(topic.recyclerView.getAdapter().getItemCount() - 1);
        CircleFixesJobsTest.press(topic.goTop, 0.5f, 50);
        assertEquals(Arrays.asList("老旧小区改造", "公园绿地", "老旧小区改造"), topRows(topic));
        assertEquals(View.GONE, topic.goTop.getVisibility());
    }
}
