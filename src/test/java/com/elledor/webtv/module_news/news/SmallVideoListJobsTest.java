/*
 * Opens the small-video feed by route, either with a GlobalNewsBean under the "bean" extra or with
 * no extras at all. It then inspects rows of its RecyclerView once their view holders exist. Row 0
 * is the index header, so the opened video is looked for at adapter position 1 and the next video
 * at position 2. Each wait polls findViewHolderForAdapterPosition, which stays null until that row
 * has been laid out.
 */
package com.elledor.webtv.module_news.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.news.smallvideo.homelist.SmallVideoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video feed under its index header: the video it was opened with is the one unmasked. */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoListJobsTest {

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

    @Test
    public void theOpenedVideoIsTheFirstRowAndTheOneUnmasked() throws Exception {
        Bundle extras = new Bundle();
        // The title given in the bean must come back as the title of row 1.
        extras.putSerializable("bean", new GlobalNewsBean("视频｜夜游南湖：灯光秀今晚首演", "12", "", "", 0, "", "5", 0, "", "103", false, ""));
        SmallVideoListActivity feed = AppRun.open("/rec/videoList", extras);
        RecyclerView list = feed.recycleView;
        assertTrue(AppRun.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null));
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("视频｜夜游南湖：灯光秀今晚首演", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // The opened video's mask is GONE, while the next row's mask, checked below, is VISIBLE.
        assertEquals(View.GONE, first.findViewById(R.id.mask).getVisibility());
        // Scrolling brings row 2 into layout, so its holder can be read; otherwise it could stay
        // null.
        list.scrollToPosition(2);
        assertTrue(AppRun.waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mask).getVisibility());
    }

    @Test
    public void aVideoOfTheLiveSceneSectionShowsItsTagAndOpensItsTab() throws Exception {
        Bundle extras = new Bundle();
        // Apart from the title, this bean differs from the first test's only in "1000010" where
        // that one has "103"; its row's type tag must read 现场.
        extras.putSerializable("bean", new GlobalNewsBean("视频｜春茶开采节现场", "12", "", "", 0, "", "5", 0, "", "1000010", false, ""));
        SmallVideoListActivity feed = AppRun.open("/rec/videoList", extras);
        RecyclerView list = feed.recycleView;
        assertTrue(AppRun.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null));
        TextView type = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.type);
        assertEquals("现场", type.getText().toString());
        type.performClick();
        // Tapping the tag starts a screen whose "index" extra is "5".
        assertEquals("5", AppRun.started().getStringExtra("index"));
    }

    @Test
    public void theFeedOpensWithoutAVideo() throws Exception {
        SmallVideoListActivity feed = AppRun.open("/rec/videoList", new Bundle());
        // With no bean in the extras, the activity must stay open rather than finish itself.
        assertFalse(feed.isFinishing());
    }
}
