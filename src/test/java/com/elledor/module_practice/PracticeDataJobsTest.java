/*
 * Opens practice screens by route, with the seed user signed in before each test, using extras,
 * shows and signIn shared from PracticeJobsTest. It checks what those screens show from the
 * backend's seeded practice data. Some tests change that data first: submitting an order adds a
 * record, and raising one volunteer's service time reorders the ranking. Map tiers, activity
 * kinds, search hits, teams, service time, unit ranks and the captain tag are each checked against
 * fixed seed values.
 */
package com.elledor.module_practice;

import static com.elledor.module_practice.PracticeJobsTest.extras;
import static com.elledor.module_practice.PracticeJobsTest.shows;
import static com.elledor.module_practice.PracticeJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the practice screens read from the backend replacement's data: an order's kind, the map's
 * tiers, the activity kinds, search hits, volunteers' teams, service time, unit ranks, captains.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeDataJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        // signIn runs after freshStart, so the signed-in seed user is the one every practice
        // screen sees.
        signIn();
    }

    @Test
    public void anOrderShowsTheKindChosen() throws Exception {
        // The order form is opened with type "1", and its fields are then filled by setting their
        // views directly.
        Activity order = shows("/practice/order", extras("id", "1", "instId", "1", "title", "群众点单", "type", "1"), "群众点单");
        ((TextView) order.findViewById(R.id.type)).setText("政策宣讲"); // as the kind picker hands it back
        ((TextView) order.findViewById(R.id.matter)).setText("城东文明实践所");
        ((EditText) order.findViewById(R.id.address)).setText("云上市东街社区");
        ((EditText) order.findViewById(R.id.content)).setText("请来社区讲讲新政策");
        ((EditText) order.findViewById(R.id.name)).setText("云上读者");
        ((EditText) order.findViewById(R.id.phone)).setText("13800000001");
        // Submitting must add a record to practiceOrders, which the wait expects to reach two
        // entries, the seeded one and this one.
        order.findViewById(R.id.upload_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> BackendServer.store().objects("practiceOrders").size() == 2));
        // My orders list must show the new order's content and its kind.
        Activity mine = shows("/practice/practice_order_mine", extras("id", "1", "instId", "1", "isVolunteer", true), "请来社区讲讲新政策", "政策宣讲");
        RecyclerView list = mine.findViewById(R.id.recycle_view);
        // The detail opened from position 0 must show 群众点单·政策宣讲, the form's title and the chosen
        // kind joined by a middle dot, which makes it the new order.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppRun.open(AppRun.started());
        assertTrue(AppRun.texts(detail).toString(), AppRun.waitForText(detail, "群众点单·政策宣讲"));
    }

    @Test
    public void eachMapTagShowsItsTier() throws Exception {
        Activity map = shows("/practice/map", extras("instId", "1"), "实践中心");
        MapView view = map.findViewById(R.id.map);
        // The map starts with all six points on screen before any tag is picked.
        assertTrue(AppRun.waitUntil(() -> view.getMap().getMapScreenMarkers().size() == 6));
        TagFlowLayout tags = map.findViewById(R.id.flow_layout);
        List<List<String>> tiers = Arrays.asList(Arrays.asList("云上市新时代文明实践中心"), Arrays.asList("城东文明实践所", "城西文明实践所"),
                Arrays.asList("东街社区实践站", "西街社区实践站"), Arrays.asList("滨河公园实践点"));
        // Each tag is clicked to filter the markers to its tier, compared in order with the
        // expected titles, then clicked again to clear the filter before the next tag; the second
        // tag, for example, must leave exactly the two 实践所 markers.
        for (int i = 0; i < tiers.size(); i++) {
            tags.getChildAt(i).performClick();
            List<String> titles = new ArrayList<>();
            for (Marker marker : view.getMap().getMapScreenMarkers()) {
                titles.add(marker.getTitle());
            }
            assertEquals(tiers.get(i), titles);
            tags.getChildAt(i).performClick();
        }
    }

    @Test
    public void loveMatchingAndProjectsListTheirOwnKinds() throws Exception {
        // The type extra lists kinds separated by commas, "1,2" for love matching and "0,3" for
        // projects, and each list must hold its own activity and not the other's.
        Activity love = shows("/practice/practice_activity_list", extras("id", "1", "title", "爱心对接", "type", "1,2"), "社区敬老助餐服务");
        assertFalse(AppRun.texts(love).contains("滨河公园环保清洁行动"));
        Activity projects = shows("/practice/practice_activity_list", extras("id", "1", "title", "实践活动", "type", "0,3"), "滨河公园环保清洁行动");
        assertFalse(AppRun.texts(projects).contains("社区敬老助餐服务"));
    }

    @Test
    public void aSearchHitOpensItsOwnActivity() throws Exception {
        Activity search = shows("/practice/practice_search", extras("id", "1"));
        EditText field = search.findViewById(R.id.search_keywords);
        field.setText("义诊");
        // The search runs on the keyboard's search action, not on a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.waitForText(search, "社区义诊进万家"));
        RecyclerView hits = search.findViewById(R.id.recycle_view);
        // Position 1 is clicked, not 0, and the detail that opens must show the address of the
        // activity that was clicked.
        hits.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = AppRun.open(AppRun.started());
        assertTrue(AppRun.texts(detail).toString(), AppRun.waitForText(detail, "地址：云上市东街社区广场"));
    }

    @Test
    public void aVolunteerShowsTheirTeams() throws Exception {
        // The volunteer's teams are shown joined by a comma after the 服务队： label.
        shows("/practice/practice_vol_new", new Bundle(), "服务队：青年志愿服务队,医疗志愿服务队");
    }

    @Test
    public void serviceTimeIsTheTimeServedAndRanksVolunteers() throws Exception {
        Activity centre = shows("/practice/practice_center", extras("id", "1", "instId", "1", "status", 1, "title", "个人中心"), "云上读者");
        // For the seed user the service duration must read "10" and the activity count "6".
        assertTrue(AppRun.waitUntil(() -> "10".contentEquals(((TextView) centre.findViewById(R.id.service_duration)).getText())));
        assertEquals("6", ((TextView) centre.findViewById(R.id.act_num)).getText().toString());
        // Raises volunteer 3's serviceTimes to 360000, after which the rank screen must show 100
        // and put that volunteer ahead of the other.
        BackendServer.store().findById("practiceVolunteers", 3).addProperty("serviceTimes", 360000);
        Activity rank = shows("/practice/practice_score_rank", extras("instId", "1", "type", 1), "李红", "100");
        List<String> texts = AppRun.texts(rank);
        // The order of names in the screen's texts is the rank order.
        assertTrue(texts.toString(), texts.indexOf("李红") < texts.indexOf("张晓明"));
    }

    @Test
    public void unitsRankByTheLoveScoreShown() throws Exception {
        // Opens the unit rank with id 0, then clicks the 爱心积分 tab through its label's parent.
        Activity rank = shows("/practice/rank", extras("instId", "1", "title", "排行", "id", 0), "爱心积分");
        ((View) AppRun.viewWithText(rank.getWindow().getDecorView(), "爱心积分").getParent()).performClick();
        // Unit names and scores alternate, highest score first: 96, 88, 85, 80.
        List<String> expected = Arrays.asList("云上市新时代文明实践中心", "96", "城东文明实践所", "88", "城西文明实践所", "85", "东街社区实践站", "80");
        assertTrue(AppRun.texts(rank).toString(), AppRun.waitUntil(() -> {
            List<String> texts = AppRun.texts(rank);
            int header = texts.indexOf("实践单位爱心积分排行");
            // The eight texts right after the ranking heading must be exactly these four pairs;
            // the size check keeps subList in range while the list is still loading, so a heading
            // at index 3 needs at least 12 texts.
            return header >= 0 && texts.size() > header + 8 && expected.equals(texts.subList(header + 1, header + 9));
        }));
    }

    @Test
    public void aCaptainSeesTheCaptainTag() throws Exception {
        Activity centre = shows("/practice/practice_center", extras("id", "1", "instId", "1", "status", 1, "title", "个人中心"), "云上读者");
        // The seed user is shown the captain tag in the personal centre, and the score screen must
        // show the 队长 label too.
        assertTrue(AppRun.waitUntil(() -> centre.findViewById(R.id.captain_tag).getVisibility() == View.VISIBLE));
        shows("/practice/practice_score", extras("id", "1", "instId", "1", "status", 1, "userName", "13800000001"), "云上读者", "队长");
    }
}
