/*
 * Opens the union list screens by route with a section id and title, taps a unit's row, and checks
 * the detail screen it starts. tapRow climbs from the row's text to the child of the list, clicks
 * it in the way that list type needs, and opens whatever the click started. section() puts the id
 * under "sectionId", while /news/union_town2 is given "id". The empty-section test reads only the
 * loading layout's status.
 */
package com.elledor.webtv.module_news.news.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.news.union.government.GovernmentListActivity;
import com.elledor.webtv.module_news.news.union.government.detail.GovernmentDetailActivity;
import com.elledor.webtv.module_news.news.union.special.SpecialListActivity;
import com.elledor.webtv.module_news.news.union.special.detail.SpecialDetailActivity;
import com.elledor.webtv.module_news.news.union.town.Town3ListActivity;
import com.elledor.webtv.module_news.news.union.town.TownListActivity;
import com.elledor.webtv.module_news.news.union.town.detail.TownDetailActivity;
import com.elledor.webtv.module_news.news.union.town2.Town2ListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.weavey.loading.lib.LoadingLayout;

/**
 * The town, government and special lists of a section (/news/townList, /news/gov,
 * /news/specialList, /news/unionTown3, /news/union_town2) and the details they open
 * (/news/detailTown, /news/detailGov, /news/detailSpecial): a unit's columns, news and room.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionListsTest {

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

    private static Bundle section(String id, String title) {
        Bundle extras = new Bundle();
        // The list screens read the section under "sectionId", not "id".
        extras.putString("sectionId", id);
        extras.putString("title", title);
        return extras;
    }

    /** Taps the row showing the text and opens the screen it starts. */
    private static <T extends Activity> T tapRow(Activity list, String text) throws Exception {
        assertTrue(AppRun.texts(list).toString(), AppRun.waitForText(list, text));
        View row = AppRun.viewWithText(list.getWindow().getDecorView(), text);
        // Stops at the first ancestor whose parent is an AdapterView or a RecyclerView; the text
        // must sit inside one of these lists.
        while (!(row.getParent() instanceof android.widget.AdapterView) && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        android.view.ViewGroup parent = (android.view.ViewGroup) row.getParent();
        if (parent instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> adapterView = (android.widget.AdapterView<?>) parent;
            int position = adapterView.getPositionForView(row);
            // AdapterView rows go through performItemClick with their real position and item id,
            // so the list's item-click listener runs.
            adapterView.performItemClick(row, position, adapterView.getItemIdAtPosition(position));
        } else {
            // A RecyclerView has no item-click call, so the row view itself is clicked.
            row.performClick();
        }
        // The click's intent is opened as the detail screen, typed as the caller expects.
        Intent started = AppRun.started();
        return AppRun.open(started);
    }

    @Test
    public void townListOpensTheTownWithItsColumnsNewsAndRoom() throws Exception {
        TownListActivity list = AppRun.open("/news/townList", section("200", "镇街"));
        // 西岭镇 must be loaded before 东城街道 is tapped.
        assertTrue(AppRun.waitForText(list, "西岭镇"));
        TownDetailActivity town = tapRow(list, "东城街道");
        // The three checks cover the town's column 东城服务, a news title and its room 东城议事厅.
        assertTrue(AppRun.texts(town).toString(), AppRun.waitForText(town, "东城服务"));
        assertTrue(AppRun.waitForText(town, "东城区新增五处社区食堂，老年人就餐享八折优惠"));
        assertTrue(AppRun.waitForText(town, "东城议事厅"));
    }

    @Test
    public void governmentListOpensTheUnit() throws Exception {
        GovernmentListActivity list = AppRun.open("/news/gov", section("300", "政务"));
        GovernmentDetailActivity unit = tapRow(list, "市交通运输局");
        assertTrue(AppRun.texts(unit).toString(), AppRun.waitForText(unit, "暑期公交线路调整：新增三条旅游专线"));
        // 交通问政 is the unit's room, the same room title that NewsSiteJobsTest opens with id 3.
        assertTrue(AppRun.waitForText(unit, "交通问政"));
    }

    @Test
    public void specialListOpensTheTopicWithItsGroups() throws Exception {
        SpecialListActivity list = AppRun.open("/news/specialList", section("400", "专题"));
        SpecialDetailActivity topic = tapRow(list, "城市更新在行动");
        assertTrue(AppRun.texts(topic).toString(), AppRun.waitForText(topic, "老旧小区改造"));
        assertTrue(AppRun.waitForText(topic, "云上市召开2025年城市更新工作推进会"));
    }

    @Test
    public void town3AndTown2ListTheSectionsUnits() throws Exception {
        // Both screens take section 200; the titles differ, as 乡镇 and 镇街.
        Town3ListActivity town3 = AppRun.open("/news/unionTown3", section("200", "乡镇"));
        assertTrue(AppRun.texts(town3).toString(), AppRun.waitForText(town3, "西岭镇"));
        Bundle extras = new Bundle();
        extras.putString("id", "200");
        extras.putString("title", "镇街");
        Town2ListActivity town2 = AppRun.open("/news/union_town2", extras);
        assertTrue(AppRun.texts(town2).toString(), AppRun.waitForText(town2, "东城动态"));
    }

    @Test
    public void anEmptySectionShowsTheEmptyState() throws Exception {
        TownListActivity list = AppRun.open("/news/townList", section("999", "镇街"));
        // Section 999 lists nothing; loading must end, and the next line pins the exact status
        // code 1.
        assertTrue(AppRun.waitUntil(() -> list.loadMask.getStatus() != LoadingLayout.Loading));
        assertEquals(1, list.loadMask.getStatus());
    }
}
