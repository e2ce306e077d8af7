/*
 * Each test opens one short-video list screen through AppRun.route with its extras, waits with
 * AppRun.waitForText until a title loaded from the backend shows, and then checks the strings from
 * AppRun.texts. Those checks cover whether a string is present or absent and where it sits in the
 * screen's text order. The backend starts once for the class and MicroRun.freshStart runs before
 * every test. The search tests reuse one open screen for several words, so the later checks also
 * show that a new search replaces what the earlier one listed rather than adding to it.
 */
package com.elledor.webtv.module_microvideo;

import static com.elledor.module_home.AppRun.extras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_microvideo.shortvideo.play.QXShortVideoPlayActivity;
import com.elledor.webtv.module_microvideo.shortvideo.rank.ShortVideoRankActivity;
import com.elledor.webtv.module_microvideo.shortvideo.search.ShortVideoSearchActivity;
import com.elledor.webtv.module_microvideo.shortvideo.theme.ShortVideoThemeNewActivity;
import com.elledor.webtv.module_microvideo.shortvideo.theme.detail.ShortVideoThemeDetailActivity;
import com.elledor.webtv.module_microvideo.shortvideo.user.ShortVideoUserActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The short-video lists other than the main page: a ranking, the search of themes and works, a
 * theme's page, the themed tabs of an activity (whose works play in the QX player) and a user's
 * page with the user's works.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoListsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        // This runs before every test, after the backend has started once for the class.
        MicroRun.freshStart();
    }

    @Test
    public void theWeekRankingListsItsRankedWorksInOrder() throws Exception {
        Bundle extras = extras("id", "1");
        // extras builds the bundle from string pairs, so type is added afterwards with putInt to
        // go in as an int rather than a string.
        extras.putInt("type", 6);
        ShortVideoRankActivity rank = AppRun.open(AppRun.route("/micro/short_video_rank", extras));
        // The list fills only after the backend replies, so the test waits for the first ranked
        // title before reading the texts.
        assertTrue(AppRun.waitForText(rank, "老街豆花饭的做法"));
        List<String> texts = AppRun.texts(rank);
        assertTrue(texts.contains("周榜"));
        // The titles' positions in the text list follow screen order, so the two comparisons check
        // ranks one, two and three in turn.
        assertTrue(texts.indexOf("老街豆花饭的做法") < texts.indexOf("清晨的江边步道"));
        assertTrue(texts.indexOf("清晨的江边步道") < texts.indexOf("坚守三十年的修鞋匠"));
        // This work exists, because the themed-tab test below plays it, but it must not appear in
        // this ranking.
        assertFalse(texts.contains("社区志愿者的一天"));
    }

    @Test
    public void searchFindsThemesAndWorks() throws Exception {
        // The theme #美食探店# must show before any word is typed, so the screen lists content as soon
        // as it opens.
        ShortVideoSearchActivity search = AppRun.open(AppRun.route("/micro/short_video_search", extras("id", "1", "type", "all")));
        assertTrue(AppRun.waitForText(search, "#美食探店#"));
        ((EditText) search.findViewById(R.id.input_edt)).setText("城市");
        // Clicking commit_canel_btn submits the word in input_edt.
        search.findViewById(R.id.commit_canel_btn).performClick();
        // 城市 matches a theme but no work, so the themes header shows and the works header does
        // not.
        assertTrue(AppRun.waitForText(search, "相关主题"));
        assertTrue(AppRun.texts(search).contains("#城市风光#"));
        assertFalse(AppRun.texts(search).contains("相关作品"));

        ((EditText) search.findViewById(R.id.input_edt)).setText("大桥");
        search.findViewById(R.id.commit_canel_btn).performClick();
        assertTrue(AppRun.waitForText(search, "夜色中的云上大桥"));
        assertFalse(AppRun.texts(search).contains("相关主题"));
    }

    @Test
    public void aSearchWordWithATrailingSpaceShowsItsWorks() throws Exception {
        ShortVideoSearchActivity search = AppRun.open(AppRun.route("/micro/short_video_search", extras("id", "1", "type", "all")));
        ((EditText) search.findViewById(R.id.input_edt)).setText("江边 ");
        search.findViewById(R.id.commit_canel_btn).performClick();
        assertTrue(AppRun.waitForText(search, "清晨的江边步道"));
    }

    @Test
    public void aSearchWithNoMatchReplacesTheResultsWithNoContent() throws Exception {
        ShortVideoSearchActivity search = AppRun.open(AppRun.route("/micro/short_video_search", extras("id", "1", "type", "all")));
        ((EditText) search.findViewById(R.id.input_edt)).setText("江边");
        search.findViewById(R.id.commit_canel_btn).performClick();
        // The test waits for this first result so that the empty message below is known to replace
        // a shown list.
        assertTrue(AppRun.waitForText(search, "清晨的江边步道"));
        ((EditText) search.findViewById(R.id.input_edt)).setText("火锅");
        search.findViewById(R.id.commit_canel_btn).performClick();
        // If the no-content message never appears, the assertion message prints every visible
        // text.
        assertTrue(AppRun.texts(search).toString(), AppRun.waitForText(search, "暂无任何相关内容！"));
        // The earlier result must be removed, not left beside the no-content message.
        assertFalse(AppRun.texts(search).contains("清晨的江边步道"));
    }

    @Test
    public void aThemeShowsItsWorks() throws Exception {
        // The screen opens theme id 2 within activity 1 and must show the theme's name, its
        // description and its own authors.
        ShortVideoThemeDetailActivity theme = AppRun.open(AppRun.route("/micro/themeDetail", extras("id", "2", "actId", "1")));
        assertTrue(AppRun.waitForText(theme, "#美食探店#"));
        assertTrue(AppRun.waitForText(theme, "美食小当家"));
        List<String> texts = AppRun.texts(theme);
        assertTrue(texts.contains("分享街头巷尾的地道美味。"));
        assertTrue(texts.contains("美食小当家"));
        // 山城拍客 is the author shown on the user page below, and its absence here shows that the
        // list holds only this theme's works.
        assertFalse(texts.contains("山城拍客"));
    }

    @Test
    public void themedTabsPlayInTheQxPlayerWhereALikeCounts() throws Exception {
        // The tab label 身边好人 and one of its works must both load before the test taps the work.
        ShortVideoThemeNewActivity themes = AppRun.open(AppRun.route("/micro/themeNew", extras("actId", "1", "title", "读城")));
        assertTrue(AppRun.waitForText(themes, "身边好人"));
        assertTrue(AppRun.waitForText(themes, "社区志愿者的一天"));
        MicroRun.tap(themes, "社区志愿者的一天");
        // AppRun.started returns the intent that the tap launched; the test checks its target
        // class and then opens it itself.
        Intent play = AppRun.started();
        assertEquals(QXShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The reader signs in only after the tap on the list and before the player opens, so the
        // like below is made while signed in.
        MicroRun.signIn();
        QXShortVideoPlayActivity player = AppRun.open(play);
        assertTrue(AppRun.waitForText(player, "云上读者"));
        android.widget.TextView like = player.findViewById(R.id.like_num);
        // The count starts at 15 and one click must raise it to 16; waitUntil polls because the
        // new count shows only after the backend answers.
        assertEquals("15", like.getText().toString());
        like.performClick();
        assertTrue(AppRun.waitUntil(() -> "16".contentEquals(like.getText())));
    }

    @Test
    public void aUsersPageShowsTheUsersWorks() throws Exception {
        // userName picks whose page this is, and the page must show that user's name and works.
        ShortVideoUserActivity user = AppRun.open(AppRun.route("/micro/videoUser", extras("id", "1", "userName", "13900000002")));
        assertTrue(AppRun.waitForText(user, "山城拍客"));
        assertTrue(AppRun.waitForText(user, "坚守三十年的修鞋匠"));
        List<String> texts = AppRun.texts(user);
        assertTrue(texts.contains("作品2"));
        assertTrue(texts.contains("清晨的江边步道"));
        // A work by another author must not be listed on this user's page.
        assertFalse(texts.contains("夜色中的云上大桥"));
    }
}
