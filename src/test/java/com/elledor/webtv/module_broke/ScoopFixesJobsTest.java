/*
 * Robolectric tests of scoop screen cases: a scoop posted from the add tab appears on the home
 * list with its plate tag, the voice screen accepts a submit after refusing one without a title,
 * and the followed list fetches a second page. The backend starts once per class. Before each
 * test, AppRun.freshStart resets state and ScoopJobsTest.signIn stores a signed-in reader. Results
 * are awaited with AppRun's polling helpers, because the screens answer asynchronously.
 */
package com.elledor.webtv.module_broke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.service.BrokeService;
import com.elledor.webtv.module_broke.scoop.addscoop.ScoopAddRadioActivity;
import com.elledor.webtv.module_broke.scoop.attention.ScoopMyAttentionActivity;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Scoops: a scoop sent from the home screen's add tab is listed under its plate,
 * the voice screen's 提交 works again after a refused tap, and the followed scoops load their
 * next page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoopFixesJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        ScoopJobsTest.signIn();
    }

    @Test
    public void aScoopOfTheAddTabIsListedUnderItsPlate() throws Exception {
        // A bare AppCompatActivity hosts the tab, standing in for the home screen that normally
        // holds it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment comes from the module's provider through its route, the way other modules
        // reach it.
        BrokeService service = (BrokeService) ARouter.getInstance().build("/broke/service").navigation();
        Fragment tab = service.getScoopAddPictureFragment("发布", null, true);
        // commitNow attaches the fragment at once, so its views can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // the home screen's tabs mark the shown page visible
        tab.setUserVisibleHint(true);
        // The tap below waits until the fragment's upToken field has been filled by reflection, so
        // the submit starts with a token in place.
        assertTrue(AppRun.waitUntil(() -> ReflectionHelpers.getField(tab, "upToken") != null));
        ((EditText) host.findViewById(R.id.scoop_title)).setText("地铁站口积水");
        host.findViewById(R.id.add_commit).performClick();
        // The success toast only shows that the post went out; the listing check below confirms
        // the backend stored it.
        assertTrue(AppRun.waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast())));

        // The home list must show the new title prefixed with its plate's tag in #…# form.
        Activity home = AppRun.open("/broke/home", new Bundle());
        assertTrue(AppRun.texts(home).toString(), AppRun.waitForText(home, "#随手拍# 地铁站口积水"));
    }

    @Test
    public void theVoiceScreenSubmitsAfterARefusedTap() throws Exception {
        // Two topics in the shape the home list passes: the first gets id -1 and the second gets
        // id 1.
        ArrayList<ScoopTopicBean> topics = new ArrayList<>();
        for (String name : new String[]{"全部", "民生求助"}) {
            ScoopTopicBean topic = new ScoopTopicBean();
            topic.setId(topics.size() == 0 ? -1 : 1);
            topic.setName(name);
            topics.add(topic);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("taglist", topics);
        ScoopAddRadioActivity add = AppRun.open("/broke/scoopRadio", extras);
        assertTrue(AppRun.waitUntil(() -> ReflectionHelpers.getField(add, "upToken") != null));
        // With no title typed, this first tap is refused with the empty-title toast.
        add.findViewById(R.id.add_commit).performClick();
        assertTrue(AppRun.waitUntil(() -> "标题不能为空！".equals(ShadowToast.getTextOfLatestToast())));

        ((TagFlowLayout) add.findViewById(R.id.scoop_flowlayout)).getChildAt(0).performClick();
        ((EditText) add.findViewById(R.id.scoop_title)).setText("楼道灯不亮");
        // The second tap, with a tag and a title, must go through. This proves the refused tap
        // left the screen able to submit.
        add.findViewById(R.id.add_commit).performClick();
        assertTrue(AppRun.waitUntil(add::isFinishing));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFollowedListLoadsItsNextPageAfterTheFirst() throws Exception {
        // Seven copies of the first seeded scoop are added, each with its id removed before
        // insert.
        JsonObject seeded = BackendServer.store().objects("scoops").get(0);
        for (int i = 0; i < 7; i++) {
            JsonObject scoop = seeded.deepCopy();
            scoop.remove("id");
            BackendServer.store().insert("scoops", scoop);
        }
        // Every scoop in the store, both seeded and copied, is followed by the reader signed in
        // before each test. That gives the 11 rows counted below.
        for (JsonObject scoop : BackendServer.store().objects("scoops")) {
            JsonObject attention = new JsonObject();
            attention.addProperty("username", "13800000001");
            // brokeId takes the number id each scoop has in the store, so the follow points at
            // that exact row.
            attention.addProperty("brokeId", Store.num(scoop, "id"));
            BackendServer.store().list("scoopAttentions").add(attention);
        }
        ScoopMyAttentionActivity followed = AppRun.open("/broke/scoopAttention", new Bundle());
        List<?> rows = ReflectionHelpers.getField(followed, "dataList");
        // The first page is expected to hold 10 rows. The list field is read once, and the same
        // list object is polled as it grows.
        assertTrue(AppRun.waitUntil(() -> rows.size() == 10));
        // startLoadMore is called by reflection on the refresh layout, in place of a swipe, to ask
        // for the next page.
        ReflectionHelpers.callInstanceMethod(followed.refresh, "startLoadMore");
        // the 11 followed scoops, each once
        assertTrue(String.valueOf(rows.size()), AppRun.waitUntil(() -> rows.size() == 11));
    }
}
