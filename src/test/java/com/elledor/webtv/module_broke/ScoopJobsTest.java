/*
 * Robolectric tests of the scoop ("broke") screens, each reached through its ARouter route against
 * the in-process backend. They check that data arrives in the backend store and is shown back on
 * the lists. The backend starts once per class, and each test begins with AppRun.freshStart. Tests
 * that post or follow first call signIn, which puts a token from the store into AppConfigUtil. The
 * shared helpers work together: topics builds the tag list the add screens need, fillAndCommit
 * waits for upload tokens and submits, newestScoop reads the last stored scoop, and uploaded turns
 * a stored URL back into its file bytes.
 */
package com.elledor.webtv.module_broke;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.service.BrokeService;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.module_broke.scoop.ScoopHomeActivity;
import com.elledor.webtv.module_broke.scoop.ScoopHomeFragment;
import com.elledor.webtv.module_broke.scoop.addscoop.ScoopAddPictureActivity;
import com.elledor.webtv.module_broke.scoop.addscoop.ScoopAddRadioActivity;
import com.elledor.webtv.module_broke.scoop.addscoop.ScoopAddVideoActivity;
import com.elledor.webtv.module_broke.scoop.detail.ScoopDetailActivity;
import com.elledor.webtv.module_broke.scoop.topic.ScoopTopicActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The scoop ("broke") screens through their routes against the backend replacement: the home
 * list and its topics (under the title it is opened with), a scoop's detail and following it,
 * adding a scoop with pictures, a video or a voice recording (the files go up through Qiniu to the
 * backend, the scoop is then listed; the home's floating menu opens the voice screen, which submits
 * without a recording too), my scoops, the scoops followed, a topic's list and the provider's
 * fragments.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoopJobsTest {
    /**
     * The reader signed in by signIn; ScoopFixesJobsTest also uses this username as the owner of
     * follows.
     */
    private static final String READER = "13800000001";

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    static void signIn() {
        // The token comes from the store's own sign-in, so it is one the backend accepts. Screens
        // read it with the user name from AppConfigUtil, and the other scoop test class calls this
        // method as well.
        AppConfigUtil.getInstance().put("loginToken", BackendServer.store().signIn(READER, "yunshang123"));
        AppConfigUtil.getInstance().put("userName", READER);
    }

    /**
     * Builds the single "id" extra that the detail and topic routes read.
     */
    private static Bundle id(String id) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        return extras;
    }

    private static JsonObject newestScoop() {
        // The last element of the store's list is taken as the newest, which relies on inserts
        // being appended.
        List<JsonObject> scoops = BackendServer.store().objects("scoops");
        return scoops.get(scoops.size() - 1);
    }

    /** The topics as the home list hands them to the add screens: "全部" first. */
    private static Bundle topics() {
        ArrayList<ScoopTopicBean> topics = new ArrayList<>();
        for (String name : new String[]{"全部", "民生求助", "交通出行"}) {
            ScoopTopicBean topic = new ScoopTopicBean();
            // The ids follow the list size: "全部" gets -1, "民生求助" gets 1 and "交通出行" gets 2.
            topic.setId(topics.size() == 0 ? -1 : topics.size());
            topic.setName(name);
            topics.add(topic);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("taglist", topics);
        return extras;
    }

    /** Picks the second topic, types the title and taps 提交 once the screen's upload token has come back. */
    private static void fillAndCommit(Activity activity, String title) {
        // Any field of type UpTokenBean on the screen's class is found by type, so one helper
        // serves screens whose token fields have different names. Each one is awaited until
        // non-null, and a class with no such field is not waited on.
        for (java.lang.reflect.Field token : activity.getClass().getDeclaredFields()) {
            if (token.getType() == UpTokenBean.class) {
                assertTrue(AppRun.waitUntil(() -> ReflectionHelpers.getField(activity, token.getName()) != null));
            }
        }
        TagFlowLayout tags = activity.findViewById(R.id.scoop_flowlayout);
        AppRun.texts(activity);
        // Taps the second tag view of the flow layout, so at least two tags must be shown.
        tags.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.scoop_title)).setText(title);
        activity.findViewById(R.id.add_commit).performClick();
    }

    private static byte[] uploaded(String url) {
        // Keeps the part of the URL after "/static/" as the store's file key. For example, base +
        // "/static/a.png" gives "a.png".
        return BackendServer.store().file(url.substring(url.indexOf("/static/") + "/static/".length()));
    }

    @Test
    public void homeListsPublicScoopsNewestFirstAndByTopic() throws Exception {
        Activity home = AppRun.open("/broke/home", new Bundle());
        assertTrue(AppRun.waitForText(home, "#民生求助# 小区停水三天无人管"));
        List<String> texts = AppRun.texts(home);
        // Newest first: the 城市管理 row must come before the 民生求助 row in the list's text order.
        assertTrue(texts.indexOf("#城市管理# 河边堆满建筑垃圾") < texts.indexOf("#民生求助# 小区停水三天无人管"));

        ((android.view.View) AppRun.viewWithText(home.getWindow().getDecorView(), "#交通出行#").getParent()).performClick();
        // inside one topic the rows leave out its tag
        assertTrue(AppRun.waitForText(home, "环城路口红绿灯坏了"));
        // Inside the 交通出行 topic, the 民生求助 scoop is no longer shown.
        assertFalse(AppRun.texts(home).contains("小区停水三天无人管"));
    }

    @Test
    public void homeListsAScoopWithoutATitleUnderItsPlate() throws Exception {
        // A copy of scoop 2 without id and title is inserted. The list must still load and show
        // the seeded 民生求助 row despite the untitled entry.
        JsonObject scoop = BackendServer.store().findById("scoops", 2).deepCopy();
        scoop.remove("id");
        scoop.remove("title");
        BackendServer.store().insert("scoops", scoop);
        Activity home = AppRun.open("/broke/home", new Bundle());
        assertTrue(AppRun.waitForText(home, "#民生求助# 小区停水三天无人管"));
    }

    @Test
    public void homeShowsItsListAgainWhenRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<ScoopHomeActivity> home = Robolectric
                .buildActivity(ScoopHomeActivity.class, new android.content.Intent(AppRun.app(), ScoopHomeActivity.class)).setup();
        assertTrue(AppRun.waitForText(home.get(), "#民生求助# 小区停水三天无人管"));
        // recreate() replaces the activity, and home.get() then returns the new instance, which
        // must load its list again.
        home.recreate();
        assertTrue(AppRun.waitForText(home.get(), "#民生求助# 小区停水三天无人管"));
    }

    @Test
    public void detailShowsFollowUpsAndFollowingCountsOnce() throws Exception {
        signIn();
        ScoopDetailActivity detail = AppRun.open("/broke/detail", id("1"));
        assertTrue(AppRun.waitForText(detail, "交警部门已到场维修，信号灯恢复正常。"));
        // The seeded data gives scoop 1 one follower before the tap.
        assertEquals("1人关注", ((TextView) detail.findViewById(R.id.attention_num)).getText().toString());

        detail.findViewById(R.id.like_btn).performClick();
        assertTrue(AppRun.waitForText(detail, "2人关注"));
        // A second tap unfollows, so the count goes 1, 2, 1. The store then holds one attention
        // row, not two.
        detail.findViewById(R.id.like_btn).performClick();
        assertTrue(AppRun.waitForText(detail, "1人关注"));
        assertEquals(1, BackendServer.store().objects("scoopAttentions").size());
    }

    @Test
    public void addingPicturesUploadsThemAndListsTheScoopAsMine() throws Exception {
        signIn();
        ScoopAddPictureActivity add = AppRun.open("/broke/scoopPic", topics());
        File picture = File.createTempFile("scoop", ".png");
        // Only the bytes matter: the same bytes must come back from the stored upload unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // 188 is passed by hand as the picker's request code, and the result Intent is built with
        // PictureSelector.putIntentResult in the form the picker returns.
        add.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        fillAndCommit(add, "建设路路灯不亮");
        assertTrue(AppRun.waitUntil(add::isFinishing));
        JsonObject scoop = newestScoop();
        assertEquals("建设路路灯不亮", Store.str(scoop, "title"));
        // The plate chosen by fillAndCommit's tap is stored as the string "2".
        assertEquals("2", Store.str(scoop, "plateId"));
        assertArrayEquals(bytes, uploaded(scoop.getAsJsonArray("images").get(0).getAsString()));

        Activity mine = AppRun.open("/broke/scoopMine", new Bundle());
        assertTrue(AppRun.waitForText(mine, "建设路路灯不亮"));
    }

    @Test
    public void aTitleAndContentWithAmpersandAndEqualsArriveWhole() throws Exception {
        signIn();
        ScoopAddPictureActivity add = AppRun.open("/broke/scoopPic", topics());
        ((EditText) add.findViewById(R.id.scoop_content)).setText("a=b&c");
        fillAndCommit(add, "油价&菜价");
        assertTrue(AppRun.waitUntil(add::isFinishing));
        JsonObject scoop = newestScoop();
        assertEquals("油价&菜价", Store.str(scoop, "title"));
        // Both fields must arrive unsplit, although '&' and '=' separate fields in form and query
        // encoding.
        assertEquals("a=b&c", Store.str(scoop, "content"));
    }

    @Test
    public void aPictureDeletedFromTheGridIsNotUploaded() throws Exception {
        signIn();
        ScoopAddPictureActivity add = AppRun.open("/broke/scoopPic", topics());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (byte mark : new byte[]{1, 2}) {
            File picture = File.createTempFile("scoop", ".png");
            // The last byte, 1 or 2, marks each picture, so the surviving upload can be told
            // apart.
            Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', mark});
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            picked.add(media);
        }
        add.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        RecyclerView grid = add.findViewById(R.id.content_images);
        // Lays the grid out first; without this, findViewHolderForAdapterPosition has no holders
        // to return.
        AppRun.layOut(grid);
        // Deletes the picture at position 0 (mark 1), so only mark 2 may be uploaded.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_delete).performClick();

        fillAndCommit(add, "人行道地砖松动");
        assertTrue(AppRun.waitUntil(add::isFinishing));
        com.google.gson.JsonArray images = newestScoop().getAsJsonArray("images");
        assertEquals(1, images.size());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', 2}, uploaded(images.get(0).getAsString()));
    }

    @Test
    public void theAllowedLocationIsFilledInAndPostedWithTheScoop() throws Exception {
        // The location is supplied through these properties. The finally block clears them so
        // other tests don't inherit them.
        System.setProperty("webtv.location.latitude", "25.04");
        System.setProperty("webtv.location.longitude", "102.71");
        System.setProperty("webtv.location.district", "五华区");
        System.setProperty("webtv.location.street", "建设路");
        try {
            signIn();
            ScoopAddPictureActivity add = AppRun.open("/broke/scoopPic", topics());
            add.findViewById(R.id.location).performClick();
            // The tap asks for a permission. The test grants whatever was asked and delivers the
            // result by hand with request code 1.
            String[] asked = Shadows.shadowOf(add).getLastRequestedPermission().requestedPermissions;
            Shadows.shadowOf(add).grantPermissions(asked);
            add.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
            AppRun.viewWithText(AppRun.dialog().getWindow().getDecorView(), "确 定").performClick();
            // The shown address is district followed by street, with no separator.
            assertTrue(AppRun.waitForText(add, "五华区建设路"));

            fillAndCommit(add, "建设路井盖缺失");
            assertTrue(AppRun.waitUntil(add::isFinishing));
            assertEquals("五华区建设路", Store.str(newestScoop(), "address"));
        } finally {
            for (String key : new String[]{"latitude", "longitude", "district", "street"}) {
                System.clearProperty("webtv.location." + key);
            }
        }
    }

    @Test
    public void addingAVideoUploadsItWithItsFirstFrame() throws Exception {
        signIn();
        File video = File.createTempFile("scoop", ".mp4");
        // The content is just a few bytes; playback is never tested, only the upload of these
        // bytes.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        // Frames are registered at both -1 and 1 for this path, so a lookup at either time returns
        // a bitmap for the cover.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), -1, frame);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, frame);
        ScoopAddVideoActivity add = AppRun.open("/broke/scoopVideo", topics());
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        add.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        fillAndCommit(add, "垃圾桶满了");
        assertTrue(AppRun.waitUntil(add::isFinishing));
        JsonObject scoop = newestScoop();
        // Type 1 marks a video scoop; the voice tests below expect 2.
        assertEquals(1, Store.num(scoop, "type"));
        // Both the video and its cover frame must exist as stored files; the video must also match
        // byte for byte.
        assertArrayEquals(Files.readAllBytes(video.toPath()), uploaded(Store.str(scoop, "url")));
        assertNotNull(uploaded(Store.str(scoop, "coverImgUrl")));
    }

    @Test
    public void recordingAVoiceAndSubmittingListsItAsAVoiceScoop() throws Exception {
        signIn();
        ScoopAddRadioActivity add = AppRun.open("/broke/scoopRadio", topics());
        add.findViewById(R.id.radio_btn).performClick();
        // Two seconds pass between the start and stop taps, unlike in tooShortARecordingIsDropped,
        // where the taps come back to back.
        SystemClock.sleep(2000);
        add.findViewById(R.id.radio_btn).performClick();
        // the recorder's file (Robolectric's recorder writes none)
        File recording = new File((String) ReflectionHelpers.getStaticField(ScoopAddRadioActivity.class, "recordPath"));
        recording.getParentFile().mkdirs();
        Files.write(recording.toPath(), new byte[]{'I', 'D', '3', 4});

        fillAndCommit(add, "夜里噪音扰民");
        assertTrue(AppRun.waitUntil(add::isFinishing));
        JsonObject scoop = newestScoop();
        assertEquals(2, Store.num(scoop, "type"));
        assertArrayEquals(new byte[]{'I', 'D', '3', 4}, uploaded(Store.str(scoop, "url")));
    }

    @Test
    public void voiceEntryOfTheHomeMenuOpensTheVoiceScreenWhichSubmitsWithoutARecording() throws Exception {
        signIn();
        // Both permissions are granted up front, so the menu entry can open the voice screen.
        Shadows.shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Activity home = AppRun.open("/broke/home", new Bundle());
        assertTrue(AppRun.waitForText(home, "#民生求助#"));
        home.findViewById(R.id.label_list_sample_rfab).performClick();
        AppRun.viewWithText(home.getWindow().getDecorView(), "语音内容").performClick();
        // The screen the menu entry started is built through AppRun from the recorded start, not
        // through a route.
        ScoopAddRadioActivity add = AppRun.open(AppRun.started());

        fillAndCommit(add, "广场舞音响太吵");
        assertTrue(AppRun.waitUntil(add::isFinishing));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("广场舞音响太吵", Store.str(newestScoop(), "title"));
        // Type 2 is stored even though nothing was recorded.
        assertEquals(2, Store.num(newestScoop(), "type"));
    }

    @Test
    public void homeShowsTheTitleItIsOpenedWith() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("title", "我要爆料");
        Activity home = AppRun.open("/broke/home", extras);
        assertEquals("我要爆料", ((TextView) home.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void tooShortARecordingIsDropped() throws Exception {
        ScoopAddRadioActivity add = AppRun.open("/broke/scoopRadio", topics());
        add.findViewById(R.id.radio_btn).performClick();
        add.findViewById(R.id.radio_btn).performClick();
        assertFalse(add.findViewById(R.id.radio_player).isShown());
    }

    @Test
    public void mineListsOnlyTheReadersOwnScoopsAndNeedsSignIn() throws Exception {
        // Before sign-in, the route yields null, so the page never opens.
        assertEquals(null, AppRun.route("/broke/scoopMine", new Bundle()));
        signIn();
        Activity mine = AppRun.open("/broke/scoopMine", new Bundle());
        assertTrue(AppRun.waitForText(mine, "环城路口红绿灯坏了"));
        assertFalse(AppRun.texts(mine).contains("小区停水三天无人管"));
    }

    @Test
    public void attentionListsWhatTheReaderFollows() throws Exception {
        signIn();
        Activity detail = AppRun.open("/broke/detail", id("2"));
        // The result is not asserted; it only waits until the page has loaded its count before the
        // tap.
        AppRun.waitForText(detail, "0人关注");
        detail.findViewById(R.id.like_btn).performClick();
        assertTrue(AppRun.waitForText(detail, "1人关注"));

        Activity attention = AppRun.open("/broke/scoopAttention", new Bundle());
        assertTrue(AppRun.waitForText(attention, "小区停水三天无人管"));
        assertFalse(AppRun.texts(attention).contains("环城路口红绿灯坏了"));
    }

    @Test
    public void topicListsOnlyItsScoops() throws Exception {
        Bundle extras = id("1");
        extras.putString("title", "民生求助");
        Activity topic = AppRun.open("/broke/scoopTopic", extras);
        assertTrue(AppRun.waitForText(topic, "小区停水三天无人管"));
        assertFalse(AppRun.texts(topic).contains("河边堆满建筑垃圾"));
    }

    @Test
    public void topicLoadsItsNextPageAfterTheFirst() throws Exception {
        // Eleven copies go into plate 1, titled 第0条 to 第10条, each copying the newest row so far.
        // With the two scoops of plate 1 already seeded, the topic holds 13: a first page of 10
        // and then 3 more.
        for (int i = 0; i < 11; i++) {
            JsonObject scoop = newestScoop().deepCopy();
            scoop.remove("id");
            scoop.addProperty("plateId", "1");
            scoop.addProperty("title", "第" + i + "条");
            BackendServer.store().insert("scoops", scoop);
        }
        Bundle extras = id("1");
        extras.putString("title", "民生求助");
        ScoopTopicActivity topic = AppRun.open("/broke/scoopTopic", extras);
        List<?> items = ReflectionHelpers.getField(topic, "items");
        assertTrue(AppRun.waitUntil(() -> items.size() == 10));
        ReflectionHelpers.callInstanceMethod(topic.refresh, "startLoadMore");
        // the 13 scoops of the topic, each once
        assertTrue(AppRun.waitUntil(() -> items.size() == 13));
        // The last of the 13 rows is seeded scoop 2, the oldest entry in the plate, so it ends the
        // second page.
        assertEquals(2, ((com.elledor.webtv.commonlib.entity.circle.ScoopListBean) items.get(12)).getBrokeNews().getId());
    }

    @Test
    public void theAddTabOfTheHomeScreenPostsAPictureScoop() throws Exception {
        signIn();
        androidx.appcompat.app.AppCompatActivity host = org.robolectric.Robolectric
                .buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        BrokeService service = (BrokeService) ARouter.getInstance().build("/broke/service").navigation();
        androidx.fragment.app.Fragment tab = service.getScoopAddPictureFragment("报料", null, true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // the home screen's tabs mark the shown page visible
        tab.setUserVisibleHint(true);
        // The condition is never true, so this is only a fixed wait of the given 500 before
        // typing. Its result is ignored.
        AppRun.waitUntil(() -> false, 500);
        ((EditText) host.findViewById(R.id.scoop_title)).setText("公交站牌被撞倒");
        host.findViewById(R.id.add_commit).performClick();
        assertTrue(AppRun.waitUntil(() -> "公交站牌被撞倒".equals(Store.str(newestScoop(), "title"))));
    }

    @Test
    public void providerGivesTheListAndAddFragments() {
        BrokeService service = (BrokeService) ARouter.getInstance().build("/broke/service").navigation();
        assertTrue(service.getScoopHomeFragment("爆料", false) instanceof ScoopHomeFragment);
        assertNotNull(service.getScoopAddPictureFragment("", null, true));
        // getFragment(true, 2) must also return the home list fragment.
        assertTrue(service.getFragment(true, 2) instanceof ScoopHomeFragment);
    }
}
