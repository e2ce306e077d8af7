/*
 * Opens each practice screen under Robolectric the way the app's links do: a route path and extras
 * go through AppRun.route into an Intent, which is started, and the test waits until the expected
 * seeded texts appear. AppRun.backend runs once per class and AppRun.freshStart runs before every
 * test. Tests that need an account call signIn first. The static helpers extras, shows and signIn
 * are package-private, and PracticePostsTest imports them. Some tests go past the first screen:
 * they recreate it through an ActivityController, open the screen a tap starts through
 * AppRun.started, click a map marker, or decode the drawn QR code.
 */
package com.elledor.module_practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapView;
import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.constant.HomeStyle;
import com.elledor.webtv.commonlib.service.PracticeService;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Each screen of module_practice opened through its route as the app's links open it, showing
 * what the backend replacement's seed holds for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {

    /**
     * Runs once before any test of the class, unlike freshStart, which runs before each test.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /** The seeded reader, who is volunteer 1 of the seed. */
    static void signIn() {
        // Signs in through the store itself rather than through a login screen. The returned token
        // is kept under loginToken, and the same account is kept under userName and phoneNum.
        String token = BackendServer.store().signIn("13800000001", "yunshang123");
        AppConfigUtil.getInstance().put("loginToken", token);
        AppConfigUtil.getInstance().put("userName", "13800000001");
        AppConfigUtil.getInstance().put("phoneNum", "13800000001");
    }

    /**
     * Reads the arguments as alternating key and value, so their count must be even or pairs[i +
     * 1] throws, and every key must be a String. For example, extras("level", 2, "duration", "10")
     * puts an int level of 2 and a String duration of "10".
     */
    static Bundle extras(Object... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            // The value's runtime class picks the put method, so a screen reading getInt gets a
            // number only if the caller passed an Integer and not a String. Any other type falls
            // through to the String cast and throws ClassCastException, and a null value is stored
            // as a null String.
            if (value instanceof Integer) {
                bundle.putInt((String) pairs[i], (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean((String) pairs[i], (Boolean) value);
            } else {
                bundle.putString((String) pairs[i], (String) value);
            }
        }
        return bundle;
    }

    /** Opens the route and waits for each text; returns the screen. */
    static <T extends Activity> T shows(String path, Bundle extras, String... texts) throws Exception {
        // T is inferred from the caller's assignment, so a caller can take a concrete screen class
        // straight back. With no texts the screen is only opened and returned.
        T activity = AppRun.open(AppRun.route(path, extras));
        for (String text : texts) {
            // The failure message lists every text on the screen, so a failed wait shows what the
            // screen showed instead.
            assertTrue(path + " shows " + text + " in " + AppRun.texts(activity), AppRun.waitForText(activity, text));
        }
        return activity;
    }

    /** Opens the route's screen under a controller, so that a test can recreate it as a rotation does. */
    static ActivityController<? extends Activity> built(String path, Bundle extras) throws Exception {
        // Resolves the same Intent that shows would open. The Activity class is then loaded from
        // its component name, and asSubclass throws if that class is not an Activity.
        Intent intent = AppRun.route(path, extras);
        // setup drives the screen through create, start and resume, so get returns a live instance
        // and recreate can rebuild it.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    @Test
    public void practiceHome() throws Exception {
        shows("/practice/home", extras("id", "1", "title", "文明实践"), "志愿者名录", "志愿团体");
    }

    @Test
    public void thePracticeHomeIsShownAgainAfterARotation() throws Exception {
        ActivityController<? extends Activity> home = built("/practice/home", extras("id", "1", "title", "文明实践"));
        assertTrue(AppRun.waitForText(home.get(), "志愿者名录"));
        // After recreate, get returns the new instance, so the second wait checks the rebuilt
        // screen and not the old one.
        home.recreate();
        assertTrue(AppRun.waitForText(home.get(), "志愿者名录"));
    }

    @Test
    public void practiceServiceHandsOutTheHomeFragment() {
        // ARouter's navigation on this path hands back the service object rather than starting a
        // screen, hence the cast. Only a non-null fragment is checked.
        PracticeService service = (PracticeService) ARouter.getInstance().build("/practice/service").navigation();
        BaseFragment fragment = service.getPracticeHomeFragment("1", "实践", true, HomeStyle.QIXIA, false);
        assertNotNull(fragment);
    }

    @Test
    public void activityList() throws Exception {
        // The type extra is one String holding a comma-separated list, not two extras.
        shows("/practice/practice_activity_list", extras("id", "1", "title", "实践活动", "type", "0,3"), "滨河公园环保清洁行动");
    }

    @Test
    public void theActivityListIsShownAgainAfterARotation() throws Exception {
        ActivityController<? extends Activity> list = built("/practice/practice_activity_list", extras("id", "1", "title", "实践活动", "type", "0,3"));
        assertTrue(AppRun.waitForText(list.get(), "滨河公园环保清洁行动"));
        list.recreate();
        assertTrue(AppRun.waitForText(list.get(), "滨河公园环保清洁行动"));
    }

    @Test
    public void activityDetail() throws Exception {
        shows("/practice/practice_act_detail", extras("id", "1", "title", "活动详情"), "滨河公园环保清洁行动", "地址：云上市滨河公园");
    }

    @Test
    public void comments() throws Exception {
        shows("/practice/practice_comment", extras("id", "1"), "报名参加，周末见！");
    }

    @Test
    public void apply() throws Exception {
        signIn();
        // Needs the signIn above, because the screen is opened for volunteer 1 with the signed-in
        // account as userName.
        shows("/practice/practice_apply", extras("volId", "1", "userName", "13800000001"), "社区敬老助餐服务");
    }

    @Test
    public void brands() throws Exception {
        shows("/practice/practice_brand_list", extras("title", "志愿品牌"), "“小橙帽”志愿服务", "“银龄伴”助老服务");
        // The detail screen gets its title and HTML body straight from extras, with no id to look
        // up.
        shows("/practice/practice_brand_detail", extras("title", "“小橙帽”志愿服务", "detail", "<p>城市文明劝导</p>"), "“小橙帽”志愿服务");
    }

    @Test
    public void centreAndLevels() throws Exception {
        signIn();
        // status here and level and duration on the next screen are passed as they must be read:
        // status and level as Integers, which extras turns into putInt, and duration as a String.
        shows("/practice/practice_center", extras("id", "1", "instId", "1", "status", 1, "title", "个人中心"), "云上读者");
        shows("/practice/practice_level", extras("level", 2, "duration", "10"), "志愿服务总时长≥200小时");
    }

    @Test
    public void donations() throws Exception {
        // An empty Bundle is enough for screens that take no extras.
        shows("/practice/practice_donate_list", new Bundle(), "城东爱心捐赠点", "云上市城西区西山路26号");
        Activity donate = shows("/practice/practice_donate_new", new Bundle(), "宁夏慈善总会", "贺兰慈善总会");
        donate.findViewById(R.id.image_two).performClick();
        // Tapping the second image starts another screen. AppRun.started hands back its Intent,
        // which is then opened to check it shows the second charity.
        Activity advert = AppRun.open(AppRun.started());
        assertTrue(AppRun.texts(advert).toString(), AppRun.waitForText(advert, "贺兰慈善总会"));
    }

    @Test
    public void mapMarksEveryStation() throws Exception {
        Activity map = shows("/practice/map", extras("instId", "1"), "实践中心");
        MapView view = map.findViewById(R.id.map);
        // Waits until exactly six markers are on the map, rather than checking once, since the
        // screen's text can appear before they do.
        assertTrue(AppRun.waitUntil(() -> view.getMap().getMapScreenMarkers().size() == 6));
        // Takes the marker at index 1, clicks it, and expects its own title to show on the screen.
        com.amap.api.maps.model.Marker station = view.getMap().getMapScreenMarkers().get(1);
        view.getMap().clickMarker(station);
        assertTrue(AppRun.waitForText(map, station.getTitle()));
    }

    @Test
    public void orders() throws Exception {
        signIn();
        shows("/practice/order", extras("id", "1", "instId", "1", "title", "群众点单", "type", "1"), "群众点单");
        // isVolunteer is a Boolean, so extras stores it with putBoolean.
        shows("/practice/practice_order_mine", extras("id", "2", "instId", "1", "isVolunteer", true), "希望社区开展一次健康讲座。");
    }

    @Test
    public void ranks() throws Exception {
        // This id goes in as the int 0, unlike the String ids used elsewhere.
        shows("/practice/rank", extras("instId", "1", "title", "排行", "id", 0), "实践单位服务时长排行（小时）", "云上市新时代文明实践中心");
        shows("/practice/practice_score_rank", extras("instId", "1", "type", 3), "张晓明", "260");
        shows("/practice/rankTeam", extras("instId", "1", "type", 1), "巾帼志愿服务队");
        shows("/practice/rankInst", extras("instId", "1", "type", 1), "城东文明实践所");
    }

    @Test
    public void scores() throws Exception {
        signIn();
        // The seeded volunteer's score of 120 shows here. PracticePostsTest spends 30 of it, which
        // leaves 90.
        shows("/practice/practice_score", extras("id", "1", "instId", "1", "status", 1), "云上读者", "120");
        shows("/practice/practice_score_my_act", extras("id", "1", "instId", "1", "isVolunteer", true), "社区敬老助餐服务");
        shows("/practice/practice_score_shop", extras("id", "1", "title", "积分商城"), "环保帆布袋", "志愿者保温杯");
        shows("/practice/practice_score_shop_detail", extras("id", "1", "volId", "1"), "库存：20");
    }

    @Test
    public void aVolunteersScoresAreShownAgainAfterARotation() throws Exception {
        signIn();
        ActivityController<? extends Activity> score = built("/practice/practice_score", extras("id", "1", "instId", "1", "status", 1));
        assertTrue(AppRun.waitForText(score.get(), "120"));
        score.recreate();
        // Checks the same score on the recreated instance, with the screen's texts in the failure
        // message.
        assertTrue(AppRun.texts(score.get()).toString(), AppRun.waitForText(score.get(), "120"));
    }

    @Test
    public void searchFindsStationsAndActivities() throws Exception {
        // Passing no texts opens the screen without waiting for anything.
        Activity search = shows("/practice/practice_search", extras("id", "1"));
        android.widget.EditText field = search.findViewById(R.id.search_keywords);
        field.setText("社区");
        // Sending IME_ACTION_SEARCH stands in for the keyboard's search key, which starts the
        // search after setText.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The one keyword must find both a station and an activity.
        assertTrue(AppRun.waitForText(search, "东街社区实践站"));
        assertTrue(AppRun.waitForText(search, "社区义诊进万家"));
    }

    @Test
    public void service() throws Exception {
        shows("/practice/practice_service", extras("instId", "1", "title", "实践服务"), "志愿团体", "青年志愿服务队");
    }

    @Test
    public void study() throws Exception {
        // The id extra lists two sections separated by a comma.
        Activity study = shows("/practice/practice_study", extras("id", "101,102", "title", "学习园地"), "本地要闻", "云上市召开2025年城市更新工作推进会");
        RecyclerView sections = study.findViewById(R.id.recycle_view);
        // The more button of the first section's row starts the full list for that section.
        sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more).performClick();
        Activity more = AppRun.open(AppRun.started());
        assertTrue(AppRun.texts(more).toString(), AppRun.waitForText(more, "云上市召开2025年城市更新工作推进会"));
        shows("/practice/practice_study_new", extras("id", "101", "title", "要闻"), "云上市召开2025年城市更新工作推进会");
    }

    @Test
    public void subStreets() throws Exception {
        shows("/practice/practice_sub_street", extras("id", "1", "title", "实践阵地"), "城东文明实践所");
        shows("/practice/practice_street_detail", extras("streetId", "2", "instId", "1", "title", "城东"), "城东区的文明实践所，开展社区服务与政策宣讲。", "巾帼志愿服务队");
        shows("/practice/practice_sub_street_show", extras("id", "1", "title", "阵地展示"), "服务中：社区敬老助餐服务");
    }

    @Test
    public void teams() throws Exception {
        shows("/practice/practice_team_list", extras("instId", "1", "title", "志愿团体"), "青年志愿服务队", "负责人：王队长");
        // Member names show joined by "、" in one text.
        Activity team = shows("/practice/practice_team_detail", extras("orgId", "1", "volId", "", "title", "青年志愿服务队"), "云上读者、张晓明", "青年志愿服务队开展河道清洁");
        ((View) AppRun.viewWithText(team.getWindow().getDecorView(), "团队资讯").getParent()).performClick();
        // The parent of the view labelled 团队资讯 is the one clicked, and afterwards the team's news
        // list must show a seeded article.
        assertTrue(AppRun.texts(team).toString(), AppRun.waitForText(team, "云上市召开2025年城市更新工作推进会"));
    }

    @Test
    public void volunteers() throws Exception {
        shows("/practice/practice_volunteer", extras("orgId", "1", "title", "志愿者名录"), "张晓明");
        // The volunteer card opens with no extras.
        shows("/practice/practice_vol_new", new Bundle(), "姓名：李红");
        signIn();
        // Sign-in happens only here, so the first two screens above are opened signed out.
        shows("/practice/practice_volunteer_sign", extras("instId", "1", "title", "志愿者注册"), "敬老助老");
    }

    @Test
    public void volunteerSearch() throws Exception {
        Activity search = shows("/practice/volSearch", new Bundle());
        android.widget.EditText field = search.findViewById(R.id.search_txt);
        field.setText("李");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.waitForText(search, "姓名：李红"));
        // An index of -1 means the other seeded volunteer's entry is absent, so the search narrows
        // the list instead of adding to it.
        assertEquals(-1, AppRun.texts(search).indexOf("姓名：张晓明"));
    }

    @Test
    public void qrCodeAndScan() throws Exception {
        signIn();
        Activity code = shows("/practice/practice_qr_code", extras("volId", "1", "title", "我的二维码"), "云上读者");
        android.widget.ImageView image = code.findViewById(R.id.qr_img);
        // Waits until the image holds a BitmapDrawable, since the code can be drawn after the
        // screen's texts appear.
        assertTrue(AppRun.waitUntil(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        // Copies the pixels row by row with a stride equal to the width, which is the form
        // RGBLuminanceSource takes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        com.google.zxing.BinaryBitmap binary = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // The decoded text must be vol:1, matching the volId extra of 1.
        assertEquals("vol:1", new com.google.zxing.qrcode.QRCodeReader().decode(binary).getText());
        shows("/practice/practice_scan", new Bundle(), "闪光灯");
    }
}
