package com.elledor.webtv.module_news.news.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.backend.BackendServer;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.news.newslist.NewsListActivity;
import com.elledor.webtv.module_news.news.union.government.detail.GovernmentDetailActivity;
import com.elledor.webtv.module_news.news.union.town.Town3ListFragment;
import com.elledor.webtv.module_news.news.union.town.detail.TownDetailActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A unit page's strip of columns, laid out before the backend answers, shows the
 * columns once they arrive, and a tap on one opens that column's news list; the town3 tab shows
 * the towns a pull brings.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionStripJobsTest {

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

    /** Opens the unit page and lays it out while the backend, held here, cannot answer yet. */
    private static <T extends Activity> T openBeforeTheAnswer(String path, String id, String title) throws Exception {
        synchronized (BackendServer.store()) {
            T page = AppRun.open(path, AppRun.extras("id", id, "title", title));
            AppRun.layOut(page.getWindow().getDecorView());
            return page;
        }
    }

    /**
     * Once the page has loaded, lays it out as its next frame does and checks the strip shows the
     * columns; a tap on the second opens its news list.
     */
    private static void stripOpensItsList(RecyclerView strip, LoadingLayout mask, String first, String second,
                                          String secondId, String news) throws Exception {
        assertTrue(AppRun.waitUntil(() -> mask.getStatus() == LoadingLayout.Success));
        AppRun.layOut(strip);
        List<String> columns = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            columns.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList(first, second), columns);
        strip.getChildAt(1).performClick();
        Intent started = AppRun.started();
        assertEquals(secondId, started.getStringExtra("id"));
        NewsListActivity list = AppRun.open(started);
        assertTrue(AppRun.texts(list).toString(), AppRun.waitForText(list, news));
    }

    @Test
    public void governmentAndTownStripsShowTheirColumnsAndOpenTheirLists() throws Exception {
        GovernmentDetailActivity unit = openBeforeTheAnswer("/news/detailGov", "301", "市交通运输局");
        stripOpensItsList(unit.recyclerView, unit.loadMask, "交通动态", "出行服务", "3012", "高考期间城区噪音管控措施公布");

        TownDetailActivity town = openBeforeTheAnswer("/news/detailTown", "201", "东城街道");
        stripOpensItsList(town.recyclerView, town.loadMask, "东城动态", "东城服务", "2012", "全市开展燃气安全入户检查");
    }

    @Test
    public void town3ListShowsTheTownsAsTheyAreAfterAPull() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Town3ListFragment tab = Town3ListFragment.newInstance("乡镇", "200");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // the home screen's tabs mark the shown page visible
        tab.setUserVisibleHint(true);
        assertTrue(AppRun.waitUntil(() -> tab.loadMask.getStatus() == LoadingLayout.Success));
        AppRun.layOut(tab.recyclerView);
        // the second town is renamed, so only a list that was told of the pull shows the new name
        BackendServer.store().find("newsSections", "id", "202").addProperty("name", "西岭新镇");
        tab.refresh.autoRefresh();
        assertTrue(AppRun.waitUntil(() -> {
            AppRun.layOut(tab.recyclerView);
            View second = tab.recyclerView.getChildAt(1);
            return second != null && "西岭新镇".contentEquals(((TextView) second.findViewById(R.id.title)).getText());
        }));
    }
}
