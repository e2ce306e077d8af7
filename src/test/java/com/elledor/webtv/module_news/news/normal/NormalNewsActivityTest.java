/*
 * Exercises the article screen against the backend, usually through article(), which opens
 * /news/normal with an id and waits until the title text is filled. Actions go through NewsRun.tap
 * on view ids. Results are read back from Robolectric's latest toast, from the backend store, or
 * by opening the comment, collect or wallet screen by route afterwards. The comment, collect and
 * coin tests sign in first; the share and praise tests do not. The coin test moves the main
 * looper's clock by hand, so the reading timer advances without real waiting.
 */
package com.elledor.webtv.module_news.news.normal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.news.collect.CollectActivity;
import com.elledor.webtv.module_news.news.comment.CommentActivity;
import com.elledor.webtv.module_user.UserRun;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import com.weavey.loading.lib.LoadingLayout;

/**
 * /news/normal: the article loads from the backend; a comment posted from its bar shows in the
 * comment list (/news/comment); collecting shows the article in the collect list (/news/collect)
 * and uncollecting takes it out; a praise counts once and can be taken back; read to the end by a
 * signed-in reader, it earns the coins that the wallet shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalNewsActivityTest {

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

    private static NormalNewsActivity article(String id) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        NormalNewsActivity activity = AppRun.open("/news/normal", extras);
        // A filled title marks the load as done, so callers can read body text and tap the bar
        // right away.
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitUntil(() -> activity.title.getText().length() > 0));
        return activity;
    }

    @Test
    public void showsTheArticle() throws Exception {
        NormalNewsActivity activity = article("1");
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "云上市召开2025年城市更新工作推进会"));
        assertTrue(AppRun.waitForText(activity, "会议部署老旧小区改造、背街小巷整治等十项重点任务。"));
    }

    @Test
    public void aTapOnShareOfAMissingArticleKeepsTheScreen() throws Exception {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bundle extras = new Bundle();
        extras.putString("id", "999");
        // Opened directly rather than through article(), since the missing article need not fill
        // the title that article() waits for.
        NormalNewsActivity activity = AppRun.open("/news/normal", extras);
        // Waits until loading ends either way before the share tap.
        assertTrue(AppRun.waitUntil(() -> activity.loadMask.getStatus() != LoadingLayout.Loading));
        NewsRun.tap(activity, R.id.imgShare);
        // After the tap, the screen must still not be finishing.
        assertTrue(AppRun.waitUntil(() -> !activity.isFinishing()));
    }

    @Test
    public void aPostedCommentShowsInTheCommentList() throws Exception {
        NewsRun.signIn();
        NormalNewsActivity activity = article("2");
        // The comment is set straight into the EditText inside the bottom bar, then sent with
        // send_text.
        EditText field = EditBar.editTextOf(activity.bottombar);
        field.setText("社区食堂办得好");
        NewsRun.tap(activity, R.id.send_text);
        // The toast text confirms the post before the comment list is opened for the same article
        // id 2.
        assertTrue(AppRun.waitUntil(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast())));

        Bundle extras = new Bundle();
        extras.putString("id", "2");
        extras.putString("title", "南湖生态公园二期工程竣工");
        CommentActivity comments = AppRun.open("/news/comment", extras);
        assertTrue(AppRun.texts(comments).toString(), AppRun.waitForText(comments, "社区食堂办得好"));
    }

    @Test
    public void collectingShowsInTheCollectListAndUncollectingTakesItOut() throws Exception {
        NewsRun.signIn();
        NormalNewsActivity activity = article("2");
        NewsRun.tap(activity, R.id.imgCollect);
        // The first tap must show the collect toast before the list is checked.
        assertTrue(AppRun.waitUntil(() -> "成功收藏".equals(ShadowToast.getTextOfLatestToast())));
        CollectActivity collects = AppRun.open("/news/collect", new Bundle());
        assertTrue(AppRun.texts(collects).toString(), AppRun.waitForText(collects, "南湖生态公园二期工程竣工，本周末起向市民开放"));

        NewsRun.tap(activity, R.id.imgCollect);
        // The second tap is checked through the bar's collected flag instead of a toast.
        assertTrue(AppRun.waitUntil(() -> !activity.bottombar.isCollected()));
        CollectActivity after = AppRun.open("/news/collect", new Bundle());
        // The empty-list text must show once the only collected article is taken out.
        assertTrue(AppRun.texts(after).toString(), AppRun.waitForText(after, "暂无收藏，快去收藏吧！"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the coin view sizes its "+2" by measuring text
    public void readingToTheEndEarnsCoinsTheWalletShows() throws Exception {
        UserRun.signIn();
        NormalNewsActivity activity = article("1");
        // The coin timer must be showing for the signed-in reader before any move is sent.
        assertTrue(activity.coinTimeView.isShown());
        // each move while reading gives the coin ring four more seconds; a full ring takes twenty
        for (int second = 0; second < 24; second += 4) {
            // The move is dispatched through loadMask, so it reaches the screen as a touch at
            // (100, 100).
            activity.loadMask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
            // Advances the main looper by four seconds of simulated time, running every task that
            // falls due in that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        // The reader's coin count in the backend store must reach 1202 before the wallet is
        // opened.
        assertTrue(AppRun.waitUntil(() -> Store.num(BackendServer.store().find("integralAccounts", "username", UserRun.READER), "coin") == 1202));
        Activity wallet = AppRun.open(AppRun.route("/inter/waller", new Bundle()));
        // The number and its label are one text, separated by a newline.
        assertTrue(AppRun.texts(wallet).toString(), AppRun.waitForText(wallet, "1202\n我的金币"));
    }

    @Test
    public void praisingCountsOneMoreAndTheUndoOneLess() throws Exception {
        NormalNewsActivity activity = article("1");
        // The count goes 176, then 177 after the first tap, then back to 176 after the second.
        assertTrue(AppRun.waitForText(activity, "176人喜欢"));
        NewsRun.tap(activity, R.id.praise_layout);
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "177人喜欢"));
        NewsRun.tap(activity, R.id.praise_layout);
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "176人喜欢"));
    }
}
