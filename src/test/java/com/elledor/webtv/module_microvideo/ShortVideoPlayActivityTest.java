/*
 * Each test reaches the player the way a reader does: play() opens the main works list, taps a
 * title, opens the intent that the tap started and waits for the theme tag. The first row of
 * recycleView then holds the tapped work, and text() reads its nickname and counts. Popups for
 * comments and shares are found through MicroRun.popup(). Every action is checked twice, first on
 * screen and then in the backend's Store, so a count is verified both where it shows and where it
 * is kept.
 */
package com.elledor.webtv.module_microvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_microvideo.shortvideo.ShortVideoActivity;
import com.elledor.webtv.module_microvideo.shortvideo.play.ShortVideoPlayActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /micro/videoPlay: the chosen work plays with its author, theme and counts; its comments open in
 * a popup where a signed-in reader's comment is posted and shown; a like counts once.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPlayActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        MicroRun.freshStart();
    }

    /** The player as the works list opens it for the work with the title. */
    private static ShortVideoPlayActivity play(String title) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        ShortVideoActivity list = AppRun.open(AppRun.route("/micro/short_video_main", extras));
        assertTrue(AppRun.waitForText(list, title));
        MicroRun.tap(list, title);
        // started() returns the intent from the tap, and opening it gives the player at the tapped
        // work.
        ShortVideoPlayActivity play = AppRun.open(AppRun.started());
        // Waiting for the theme tag makes sure the first row is bound before callers read
        // getChildAt(0).
        assertTrue(AppRun.waitForText(play, "#城市风光#"));
        return play;
    }

    private static String text(View root, int id) {
        // This throws ClassCastException if the view is not a TextView and NullPointerException if
        // the row has no view with the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aPostedCommentIsShownAndCounted() throws Exception {
        // The reader signs in before the player opens, so the comment is posted as
        // MicroRun.READER, which the store check at the end expects.
        MicroRun.signIn();
        ShortVideoPlayActivity play = play("夜色中的云上大桥");
        // Child 0 of recycleView is the tapped work's row, and its comment count starts at 0.
        View row = play.recycleView.getChildAt(0);
        assertEquals("云上读者", text(row, R.id.nickName));
        assertEquals("0", text(row, R.id.comment_num));

        row.findViewById(R.id.comment_num).performClick();
        // The popup appears after the click is handled, so waitUntil polls MicroRun.popup until it
        // returns a view; the empty-comments message must then show before anything is typed.
        assertTrue(AppRun.waitUntil(() -> MicroRun.popup() != null));
        View popup = MicroRun.popup();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(popup).contains("暂无任何评论！")));
        ((EditText) popup.findViewById(R.id.content)).setText("拍得真好");
        popup.findViewById(R.id.send_btn).performClick();

        // The popup's header count must reach 1, and the new comment must show together with the
        // reader's nickname.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(popup).contains("评论 1")));
        assertTrue(AppRun.texts(popup).contains("拍得真好"));
        assertTrue(AppRun.texts(popup).contains("云上读者"));
        // The row's own count in the player must update as well, not only the popup's.
        assertEquals("1", text(row, R.id.comment_num));
        JsonObject stored = BackendServer.store().find("microComments", "content", "拍得真好");
        // Work id 3 is the played work 夜色中的云上大桥, and the like and share tests check the same
        // record.
        assertEquals("3", Store.str(stored, "workId"));
        assertEquals(MicroRun.READER, Store.str(stored, "username"));
    }

    @Test
    public void aLikeCountsOnce() throws Exception {
        MicroRun.signIn();
        ShortVideoPlayActivity play = play("夜色中的云上大桥");
        View like = play.recycleView.getChildAt(0).findViewById(R.id.like_num);
        // The count starts at 41, and one click raises it to 42 once the backend answers.
        assertEquals("41", ((TextView) like).getText().toString());
        like.performClick();
        assertTrue(AppRun.waitUntil(() -> "42".contentEquals(((TextView) like).getText())));
        // The second click must not count again: waitUntil(() -> false, 1000) just lets one second
        // pass for any reply, and the store must still hold 42.
        like.performClick();
        AppRun.waitUntil(() -> false, 1000);
        assertEquals("42", Store.str(BackendServer.store().find("microWorks", "id", "3"), "thumbsCount"));
    }

    @Test
    public void aShareToWeChatRaisesTheShareCount() throws Exception {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShortVideoPlayActivity play = play("夜色中的云上大桥");
        TextView shares = play.recycleView.getChildAt(0).findViewById(R.id.forword_num);
        assertEquals("5", shares.getText().toString());
        shares.performClick();
        assertTrue(AppRun.waitUntil(() -> MicroRun.popup() != null));
        // The property is set only around the share click and is cleared in finally, even when the
        // wait fails, so later tests run without it.
        System.setProperty("umeng.share.result", "result");
        try {
            MicroRun.popup().findViewById(R.id.share_wechat).performClick();
            assertTrue(AppRun.waitUntil(() -> "6".contentEquals(shares.getText())));
        } finally {
            System.clearProperty("umeng.share.result");
        }
        // The store agrees with the screen: 5 shares before and 6 after one share.
        assertEquals("6", Store.str(BackendServer.store().find("microWorks", "id", "3"), "shareCount"));
    }
}
