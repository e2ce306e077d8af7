/*
 * Robolectric tests that act as a signed-in reader. Each test starts from a fresh app state plus
 * UserRun.signIn, then opens a news route. tapRow is the shared step: it finds a row by its text,
 * clicks it the way its list expects, and returns the intent the app started. The tests cover a
 * unit's list that opens an item and shows a newly stored item after a pull, a list hidden and
 * shown again under appType "1" with permissions, sending on the all-comments page including the
 * empty-content toast, and a program-page row that opens the picture news screen.
 */
package com.elledor.webtv.module_news.news;

import static com.elledor.module_home.AppRun.extras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.news.comment.CommentActivity;
import com.elledor.webtv.module_news.news.newslist.NewListFragment;
import com.elledor.webtv.module_news.news.newslist.NewsListActivity;
import com.elledor.webtv.module_user.UserRun;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in reader's news list, sending on 全部评论, the program page's news.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        // Signing in after freshStart makes each test here run as the reader.
        UserRun.signIn();
    }

    @After
    public void settleFrames() {
        NewsRun.settle();
    }

    /** Taps the list row showing the text; returns what the app started. */
    private static Intent tapRow(Activity activity, String text) {
        // Waits for the text first, so the row exists before it is searched. The message lists the
        // screen's texts if the wait fails.
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, text));
        View row = AppRun.viewWithText(activity.getWindow().getDecorView(), text);
        // Climbs from the text view to the list's direct child, because the click must land on the
        // row and not on the text inside it. The text has to lie inside an AdapterView or
        // RecyclerView for this walk to end on a row.
        while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // An AdapterView reports taps through performItemClick with a position and id, which is
        // what reaches its item click listener. A RecyclerView row takes the click on the row view
        // itself.
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        return AppRun.started();
    }

    @Test
    public void aGovernmentUnitsListLoadsOpensAndReloadsOnAPull() throws Exception {
        NewsListActivity activity = AppRun.open("/news/newsList", extras("id", "3012", "title", "出行服务"));
        Intent opened = tapRow(activity, "高考期间城区噪音管控措施公布");
        // The tapped row opens the news stored with id 8, passed as a string extra.
        assertEquals("8", opened.getStringExtra("id"));
        JsonObject news = new JsonObject();
        // The new item goes into catalog 3012, the same id the list was opened with, so a pull on
        // that list can bring it in.
        news.addProperty("catalogId", 3012);
        news.addProperty("type", "1");
        news.addProperty("title", "出租车电召服务上线");
        news.addProperty("publishDate", "2025-06-19 08:00:00");
        BackendServer.store().insert("news", news);
        // The list fragment was added under the tag "title", which is how it is found here.
        NewListFragment list = (NewListFragment) activity.getSupportFragmentManager().findFragmentByTag("title");
        list.refresh.autoRefresh();
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "出租车电召服务上线"));
    }

    @Test
    public void aListShownAgainInAnAppOfTypeOneWithPermissionsShowsItsRowsAfterAPull() throws Exception {
        // Sets appType to "1" and grants both permissions before the list opens, since the test is
        // about a list in that configuration.
        CommonUtils.getInstance().put("appType", "1");
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewsListActivity activity = AppRun.open("/news/newsList", extras("id", "101", "title", "本地要闻"));
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "南湖生态公园二期工程竣工，本周末起向市民开放"));
        NewListFragment list = (NewListFragment) activity.getSupportFragmentManager().findFragmentByTag("title");
        // commitNow runs the hide and then the show at once, so the list has been hidden and shown
        // again before the pull starts.
        activity.getSupportFragmentManager().beginTransaction().hide(list).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(list).commitNow();
        list.refresh.autoRefresh();
        // Waits for the refresh to finish, so the following text check sees the list after the
        // pull.
        assertTrue(AppRun.waitUntil(() -> !list.refresh.isRefreshing()));
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "南湖生态公园二期工程竣工，本周末起向市民开放"));
    }

    @Test
    public void allCommentsSendsTheTypedComment() throws Exception {
        CommentActivity activity = AppRun.open("/news/comment", extras("id", "4", "sectionId", "104", "title", "图集｜初夏的西岭梯田"));
        assertTrue(AppRun.waitForText(activity, "暂无任何评论！"));
        // Sending with an empty bar must raise the empty-content toast; only after that is text
        // typed and sent.
        NewsRun.tap(activity, com.elledor.cloud.webtv.module_news.R.id.send_text);
        assertTrue(AppRun.waitUntil(() -> "评论内容不能为空！".equals(ShadowToast.getTextOfLatestToast())));
        EditBar.editTextOf(activity.editbar).setText("梯田真美");
        NewsRun.tap(activity, com.elledor.cloud.webtv.module_news.R.id.send_text);
        assertTrue(AppRun.waitUntil(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppRun.waitForText(activity, "梯田真美"));
        // Besides the comment text, the signed-in reader's display name must appear with it.
        assertTrue(AppRun.texts(activity).toString(), AppRun.texts(activity).contains("云上读者"));
    }

    @Test
    public void programPageShowsItsSectionsNewsThatOpen() throws Exception {
        Activity activity = AppRun.open("/new/program", extras("menuId", "2", "title", "节目", "type", "1"));
        assertTrue(AppRun.waitForText(activity, "视频｜夜游南湖：灯光秀今晚首演"));
        Intent opened = tapRow(activity, "图集｜初夏的西岭梯田");
        // Compared by class name string, so the check holds without referring to the picture news
        // class.
        assertEquals("com.elledor.webtv.module_news.news.picturenews.PictureNewsActivity", opened.getComponent().getClassName());
    }
}
