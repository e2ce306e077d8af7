/*
 * Robolectric tests that open news screens by route against a shared backend and check what they
 * show. AppRun resets state before each test, and frames are settled after each one. Most tests
 * rely on two helpers: shows opens a route and waits for each text in turn, and
 * showsAgainAfterARotation builds the screen from its intent, waits for the texts, recreates it
 * and waits again. Tests that need data beyond the seed insert JSON rows into
 * BackendServer.store() before opening, and tests that send a comment or report read the stored
 * rows back. webView finds a screen's WebView so its shadow can report loaded pages and bridges.
 */
package com.elledor.webtv.module_news.news;

import static com.elledor.module_home.AppRun.extras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.net.ServerSocket;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.luckydraw.ScanCode.ScanCodeActivity;
import com.elledor.webtv.module_news.luckydraw.detail.LuckDrawWinnerDetailActivity;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.module_news.news.adv.AdvertisementActivity;
import com.elledor.webtv.module_news.news.catchnews.CatchNewsActivity;
import com.elledor.webtv.module_news.news.jlnews.JLNewsDetailActivity;
import com.elledor.webtv.module_news.news.complain.NewsComplainActivity;
import com.elledor.webtv.module_news.news.normal.WebViewTestActivity;
import com.elledor.webtv.module_news.news.smallvideo.detail.SmallVideoDetailActivity;
import com.elledor.webtv.module_news.news.titlenews.TitleNewsActivity;
import com.elledor.webtv.module_news.news.video.VideoNewsActivity;

import com.elledor.backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import com.weavey.loading.lib.LoadingLayout;

/**
 * The other news screens opened by their routes: each loads its data from the backend and shows
 * it (lists by section and column, picture, video, caught and small-video details, good life,
 * information and program pages, other regions' news, web pages, winners, the scanner); a
 * complaint is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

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

    /**
     * Opens the route and waits for each text in order. The message carries the path and the
     * screen's texts, so a failure names the screen and what it showed.
     */
    private static void shows(String path, Bundle extras, String... texts) throws Exception {
        Activity activity = AppRun.open(path, extras);
        for (String text : texts) {
            assertTrue(path + " " + AppRun.texts(activity), AppRun.waitForText(activity, text));
        }
    }

    @Test
    public void newsListOfAColumn() throws Exception {
        shows("/news/newsList", extras("id", "101", "title", "本地要闻"), "本地要闻", "云上市召开2025年城市更新工作推进会");
    }

    /** The screen of the route shows the texts, and shows them again after a rotation. */
    private static void showsAgainAfterARotation(String path, Bundle extras, String... texts) throws Exception {
        // Resolves the route to its intent, then defers to the intent overload.
        showsAgainAfterARotation(AppRun.route(path, extras), texts);
    }

    /** The screen the intent names shows the texts, and shows them again after a rotation. */
    private static void showsAgainAfterARotation(Intent intent, String... texts) throws Exception {
        // The resolved component's class is loaded by name so any route's activity can be built.
        // asSubclass throws if the class is not an Activity.
        String screenName = intent.getComponent().getClassName();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(screenName).asSubclass(Activity.class), intent).setup();
        for (String text : texts) {
            assertTrue(AppRun.waitForText(screen.get(), text));
        }
        // recreate rebuilds the activity as a configuration change would. screen.get() then
        // returns the new instance, which must show the same texts again.
        screen.recreate();
        for (String text : texts) {
            assertTrue(screenName + " " + AppRun.texts(screen.get()), AppRun.waitForText(screen.get(), text));
        }
    }

    @Test
    public void theNewsListIsShownAgainAfterARotation() throws Exception {
        showsAgainAfterARotation("/news/newsList", extras("id", "101", "title", "本地要闻"), "云上市召开2025年城市更新工作推进会");
    }

    @Test
    public void theNanBuListIsShownAgainAfterARotation() throws Exception {
        showsAgainAfterARotation("/news/nb_list", extras("catalogId", "101", "title", "南部", "type", "1"), "东城区新增五处社区食堂，老年人就餐享八折优惠");
    }

    @Test
    public void theInformationPageIsShownAgainAfterARotation() throws Exception {
        showsAgainAfterARotation("/news/info", extras("id", "1", "title", "资讯", "type", "1"), "云上市召开2025年城市更新工作推进会",
                "暑期公交线路调整：新增三条旅游专线");
    }

    @Test
    public void theProgramPageIsShownAgainAfterARotation() throws Exception {
        showsAgainAfterARotation("/new/program", extras("menuId", "2", "title", "节目", "type", "1"), "视频｜夜游南湖：灯光秀今晚首演");
    }

    @Test
    public void columnDetail() throws Exception {
        shows("/news/column", extras("id", "102", "title", "民生"), "暑期公交线路调整：新增三条旅游专线");
    }

    @Test
    public void nanBuList() throws Exception {
        shows("/news/nb_list", extras("catalogId", "101", "title", "南部", "type", "1"), "东城区新增五处社区食堂，老年人就餐享八折优惠");
    }

    @Test
    public void pictureNewsPages() throws Exception {
        // Both the title and the "1/3" text must appear on the picture screen.
        shows("/news/picture", extras("id", "4"), "图集｜初夏的西岭梯田", "1/3");
    }

    @Test
    public void aTapOnShareOfAPictureNewsWithoutPicturesKeepsTheScreen() throws Exception {
        // The storage permission is granted before the share tap, so the tap is not met by a
        // permission request.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsonObject news = new JsonObject();
        news.addProperty("catalogId", 104);
        news.addProperty("type", "2");
        news.addProperty("title", "图集｜梯田插秧");
        news.addProperty("publishDate", "2025-06-19 08:00:00");
        // The store assigns the new row its id, which is read back from the same object to open
        // the screen.
        BackendServer.store().insert("news", news);
        Activity activity = AppRun.open("/news/picture", extras("id", news.get("id").getAsString()));
        assertTrue(AppRun.waitForText(activity, "暂无任何内容！"));
        NewsRun.tap(activity, com.elledor.cloud.webtv.module_news.R.id.imgShare);
        // The empty-content text is checked again after the tap, so the screen must still be in
        // the state it was in before.
        assertTrue(AppRun.waitForText(activity, "暂无任何内容！"));
    }

    @Test
    public void videoNews() throws Exception {
        shows("/news/video", extras("id", "5"), "视频｜非遗竹编走进校园课堂");
    }

    @Test
    public void aCommentTapOnAVideoThatFailedToLoadLeavesThePage() throws Exception {
        // Id 99 is requested here, and the screen is expected to show the empty-content text.
        VideoNewsActivity activity = AppRun.open("/news/video", extras("id", "99"));
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "暂无任何内容！"));
        NewsRun.tap(activity, com.elledor.cloud.webtv.module_news.R.id.commentNum);
        assertTrue(AppRun.waitForText(activity, "暂无任何内容！"));
    }

    @Test
    public void caughtNewsAndSmallVideoDetail() throws Exception {
        shows("/news/catch", extras("id", "12"), "视频｜夜游南湖：灯光秀今晚首演");
        Bundle video = new Bundle();
        video.putString("newsId", "12");
        // The small-video route takes its id under newsId, not id.
        shows("/rec/video", video, "视频｜夜游南湖：灯光秀今晚首演");
    }

    @Test
    public void shareOnASmallVideoWhoseDetailDidNotLoadKeepsTheScreen() throws Exception {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bundle video = new Bundle();
        video.putString("newsId", "999");
        Activity activity = AppRun.open("/rec/video", video);
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "暂无任何内容！"));
        NewsRun.tap(activity, com.elledor.cloud.webtv.module_news.R.id.share);
        // The share tap on a detail that failed to load must not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSmallVideoOfTheLiveSceneSectionShowsItsTagAndOpensItsTab() throws Exception {
        JsonObject news = new JsonObject();
        // Inserted into section 1000010, so the detail shows that section's tag.
        news.addProperty("catalogId", 1000010);
        news.addProperty("type", "5");
        news.addProperty("title", "视频｜春茶开采节现场");
        news.addProperty("publishDate", "2025-06-19 08:00:00");
        BackendServer.store().insert("news", news);
        Bundle video = new Bundle();
        video.putString("newsId", news.get("id").getAsString());
        SmallVideoDetailActivity activity = AppRun.open("/rec/video", video);
        assertTrue(AppRun.waitForText(activity, "视频｜春茶开采节现场"));
        assertEquals("现场", activity.type.getText().toString());
        activity.type.performClick();
        // Tapping the tag starts a screen with index "5" as a string extra.
        assertEquals("5", AppRun.started().getStringExtra("index"));
    }

    @Test
    public void aCommentOnASmallVideoIsSentUnderTheReadersName() throws Exception {
        NewsRun.signIn();
        Bundle video = new Bundle();
        video.putString("newsId", "12");
        SmallVideoDetailActivity activity = AppRun.open("/rec/video", video);
        assertTrue(AppRun.waitForText(activity, "视频｜夜游南湖：灯光秀今晚首演"));
        EditBar.editTextOf(activity.editbar).setText("灯光秀很漂亮");
        NewsRun.tap(activity, com.elledor.cloud.webtv.module_news.R.id.send_text);
        // Polls the stored comments rather than the screen, then reads the author from the one
        // stored row.
        assertTrue(AppRun.waitUntil(() -> BackendServer.store().list("newsComments").size() == 1));
        assertEquals(NewsRun.READER, BackendServer.store().list("newsComments").get(0).getAsJsonObject().get("userName").getAsString());
    }

    @Test
    public void aWebPageShowsAgainAfterARotation() throws Exception {
        // The page address is built from the webtv.backend system property, so it points at the
        // test backend.
        String page = System.getProperty("webtv.backend") + "/share/page?newsId=1&type=1";
        Intent intent = new Intent(AppRun.app(), TitleNewsActivity.class);
        intent.putExtras(extras("id", "1", "title", "专栏", "url", page));
        showsAgainAfterARotation(intent, "专栏");
    }

    @Test
    public void aCommentOnACaughtItemShowsWhenItOpensAgain() throws Exception {
        NewsRun.signIn();
        CatchNewsActivity activity = AppRun.open("/news/catch", extras("id", "12"));
        assertTrue(AppRun.waitForText(activity, "视频｜夜游南湖：灯光秀今晚首演"));
        EditBar.editTextOf(activity.editbar).setText("灯光秀很漂亮");
        NewsRun.tap(activity, com.elledor.cloud.webtv.module_news.R.id.send_text);
        assertTrue(AppRun.waitUntil(() -> BackendServer.store().list("newsComments").size() == 1));
        // Opening the route a second time must show the comment, so it has to come back from the
        // backend and not from the first screen's state.
        shows("/news/catch", extras("id", "12"), "灯光秀很漂亮");
    }

    @Test
    public void aFailedLoadOfMoreCommentsOnACaughtItemEndsTheLoading() throws Exception {
        JsonObject comment = new JsonObject();
        comment.addProperty("newsId", "12");
        comment.addProperty("userName", NewsRun.READER);
        comment.addProperty("nickName", NewsRun.READER);
        comment.addProperty("content", "灯光秀很漂亮");
        comment.addProperty("time", "2025-06-13 21:30:00");
        // A stored comment gives the list content, so a load-more has something to follow.
        BackendServer.store().insert("newsComments", comment);
        CatchNewsActivity activity = AppRun.open("/news/catch", extras("id", "12"));
        assertTrue(AppRun.waitForText(activity, "灯光秀很漂亮"));
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket right away leaves nothing
        // listening on it, so requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points EasyHttp at that port. finally calls setBackendUrl(null) whatever the outcome of
        // the load-more check.
        EasyHttp.setBackendUrl("http://127.0.0.1:" + closedPort);
        try {
            // Calls the refresh layout's startLoadMore by reflection to begin a load-more without
            // a swipe gesture.
            ReflectionHelpers.callInstanceMethod(activity.refresh, "startLoadMore");
            // Passes only if the failed request still takes the layout out of its loading state.
            assertTrue(AppRun.waitUntil(() -> !activity.refresh.isLoading()));
        } finally {
            EasyHttp.setBackendUrl(null);
        }
    }

    @Test
    public void smallVideoListOfTheSection() throws Exception {
        GlobalNewsBean video = new GlobalNewsBean("视频｜夜游南湖：灯光秀今晚首演", "12", "", "", 0, "", "5", 0, "", "103", false, "");
        Bundle extras = new Bundle();
        // The bean travels as a Serializable extra under "bean". The list must show that video and
        // also another one.
        extras.putSerializable("bean", video);
        shows("/rec/videoList", extras, "视频｜夜游南湖：灯光秀今晚首演", "视频｜非遗竹编走进校园课堂");
    }

    @Test
    public void smallVideoTabs() throws Exception {
        shows("/news/smallvideo", extras("title", "小视频"), "小视频", "云上市召开2025年城市更新工作推进会");
    }

    @Test
    public void goodLifePages() throws Exception {
        shows("/news/goodlife", extras("title", "好生活"), "暑期公交线路调整：新增三条旅游专线");
        shows("/news/glifeList", extras("id", "102", "title", "好生活"), "云上市医保电子凭证实现全市定点药店全覆盖");
        Bundle detail = new Bundle();
        detail.putString("newsId", "6");
        // The detail route takes its id under newsId.
        shows("/news/goodLifeDetail", detail, "云上市医保电子凭证实现全市定点药店全覆盖");
    }

    @Test
    public void informationAndProgramSections() throws Exception {
        shows("/news/info", extras("id", "1", "title", "资讯", "type", "1"), "本地要闻", "民生", "云上市召开2025年城市更新工作推进会");
        shows("/new/program", extras("menuId", "2", "title", "节目", "type", "1"), "视频", "图集");
    }

    @Test
    public void otherRegionsNews() throws Exception {
        shows("/news/jl_list", extras("title", "本地", "type", "0"), "暑期公交线路调整：新增三条旅游专线");
        shows("/news/jlNews", extras("id", "3"), "7月1日起，东城区至西岭古镇开通直达专线，票价两元。");
        shows("/news/jl_multi_list", extras("title", "城市"), "西岭县", "云上发布");
    }

    @Test
    public void aTapOnShareOfAMissingOtherRegionsArticleKeepsTheScreen() throws Exception {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JLNewsDetailActivity activity = AppRun.open("/news/jlNews", extras("id", "999"));
        // Waits until the loading layout leaves its Loading state, whichever state the missing
        // article ends in.
        assertTrue(AppRun.waitUntil(() -> activity.loadMask.getStatus() != LoadingLayout.Loading));
        NewsRun.tap(activity, com.elledor.cloud.webtv.module_news.R.id.share_wechat);
        // The share tap on the missing article must leave the activity unfinished.
        assertTrue(AppRun.waitUntil(() -> !activity.isFinishing()));
    }

    @Test
    public void otherRegionsListsAreShownAgainAfterARotation() throws Exception {
        showsAgainAfterARotation("/news/jl_list", extras("title", "本地", "type", "1"), "暑期公交线路调整：新增三条旅游专线");
        showsAgainAfterARotation("/news/jl_multi_list", extras("title", "城市"), "云上发布");
    }

    /** The first WebView under the view, or null. */
    private static WebView webView(View view) {
        // Depth-first search that returns the first WebView in child order, the root itself
        // included, or null if there is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void webPagesLoadTheirAddress() throws Exception {
        String page = System.getProperty("webtv.backend") + "/share/page?newsId=1&type=1";
        for (String path : new String[]{"/news/title", "/adv/advDetail"}) {
            Activity activity = AppRun.open(path, extras("id", "1", "title", "专栏", "url", page));
            assertTrue(AppRun.waitForText(activity, "专栏"));
            WebView web = webView(activity.getWindow().getDecorView());
            // The path is the assertion message, so a failure says which of the two screens loaded
            // a different address.
            assertEquals(path, page, shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void theAdvertsTokenBridgeServesOnlyPagesOfTheAdvertsHost() throws Exception {
        String page = System.getProperty("webtv.backend") + "/share/page?newsId=1&type=1";
        Bundle ad = extras("title", "广告", "url", page);
        // hasJS is set so the screen registers the "android" bridge that the test fetches below.
        ad.putBoolean("hasJS", true);
        Activity activity = AppRun.open("/adv/advDetail", ad);
        // The token is stored after the screen opens but before any page starts, so the bridge
        // reads it when asked.
        SpfManager.getInstance(activity).putString("token", "reader-token");
        WebView web = webView(activity.getWindow().getDecorView());
        AdvertisementActivity.MyJavaScriptInterface bridge =
                (AdvertisementActivity.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
        // Calls the client's onPageStarted directly with the backend page, and for that page the
        // bridge returns the stored token.
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        assertEquals("reader-token", bridge.getToken());
        // After a page on another host starts, the bridge returns an empty string instead of the
        // token.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://third-party.example/page.html", null);
        assertEquals("", bridge.getToken());
    }

    @Test
    public void winnersOfAPhone() throws Exception {
        LuckDrawWinnerDetailActivity activity = AppRun.open("/news/luckDrawWinner", extras("phone", NewsRun.READER));
        // The winners appear after a pull, so the test triggers one before waiting for the prize
        // text.
        activity.refresh.autoRefresh();
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "二等奖"));
    }

    @Test
    public void scanCodeShowsTheCamera() throws Exception {
        ScanCodeActivity activity = AppRun.open("/news/scanCode", new Bundle());
        ViewGroup container = activity.findViewById(com.elledor.cloud.webtv.module_news.R.id.fl_my_container);
        // Waits until the scanner's container holds exactly one child, which the test takes as the
        // camera view.
        assertTrue(AppRun.waitUntil(() -> container.getChildCount() == 1));
    }

    @Test
    public void webViewTestPageShowsTheArticleAndItsButtonOpensTheSettings() throws Exception {
        // Built directly rather than by route, since the test holds no route for this activity.
        WebViewTestActivity activity = Robolectric.buildActivity(WebViewTestActivity.class).setup().get();
        WebView web = webView(activity.getWindow().getDecorView());
        // The shadow records the data last given to loadDataWithBaseURL, which must include the
        // article text "半马".
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("半马"));
        NewsRun.tap(activity, com.elledor.cloud.webtv.module_news.R.id.news_button);
        assertEquals("com.elledor.webtv.module_user.setting.SettingActivity", AppRun.started().getComponent().getClassName());
    }

    @Test
    public void aComplaintIsSent() throws Exception {
        NewsRun.signIn();
        NewsComplainActivity activity = AppRun.open("/news/newsComplain", extras("id", "2", "title", "南湖生态公园二期工程竣工"));
        // Taps btn_title_faker first, then types the content and commits.
        NewsRun.tap(activity, com.elledor.cloud.webtv.module_news.R.id.btn_title_faker);
        activity.content.setText("标题与内容不符");
        activity.commit.performClick();
        assertTrue(AppRun.waitUntil(() -> BackendServer.store().list("newsReports").size() == 1));
        JsonObject report = BackendServer.store().list("newsReports").get(0).getAsJsonObject();
        // Only checks that the stored content includes the typed words; the message is the whole
        // stored report.
        assertTrue(report.toString(), report.get("content").getAsString().contains("标题与内容不符"));
        assertEquals(NewsRun.READER, report.get("userName").getAsString());
    }
}
