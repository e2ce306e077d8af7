/*
 * Tests the share buttons in two ways: by rendering them with native graphics, so that drawing
 * produces real pixels, and by tapping one on a government unit's detail screen. The unit screen
 * from openUnit supplies the context. Its layout inflater builds each listed layout, and its
 * display metrics size the button. Each button is drawn over white into a bitmap, and its dark
 * pixels are counted.
 */
package com.elledor.webtv.module_news.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.module_activities.ActRun;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.news.union.government.detail.GovernmentDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The share buttons of the news title bars: each draws its icon in a colour that
 * shows on the white bar, and a tap on it still opens the share board.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareButtonJobsTest {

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

    private static GovernmentDetailActivity openUnit() throws Exception {
        // Unit 301, 市交通运输局, is the unit that UnionListsTest opens from the 政务 list.
        return AppRun.open("/news/detailGov", AppRun.extras("id", "301", "title", "市交通运输局"));
    }

    @Test
    public void eachShareButtonDrawsOnItsWhiteBar() throws Exception {
        GovernmentDetailActivity unit = openUnit();
        int[] layouts = {R.layout.news_activity_union_detail_gov, R.layout.news_activity_union_detail_town,
                R.layout.news_activity_union_detail_special, R.layout.news_activity_luck_draw,
                R.layout.news_fragment_home_luck_draw, R.layout.news_fragment_link,
                R.layout.news_activity_adv_detail, R.layout.news_activity_goodlife_detail};
        for (int layout : layouts) {
            // Each layout is inflated with no parent, and only its share_btn view is measured,
            // laid out and drawn.
            View share = unit.getLayoutInflater().inflate(layout, null).findViewById(R.id.share_btn);
            // At a density of 2.0 the side is 88 pixels; at 1.0 it is 44.
            int side = Math.round(44 * unit.getResources().getDisplayMetrics().density);   // the button's 44 dp box
            share.measure(View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY));
            share.layout(0, 0, side, side);
            Bitmap shown = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            Canvas bar = new Canvas(shown);
            // The bitmap is filled white first, so any dark pixel must come from the button's own
            // drawing.
            bar.drawColor(Color.WHITE);
            share.draw(bar);
            int dark = 0;
            for (int x = 0; x < side; x++) {
                for (int y = 0; y < side; y++) {
                    // A luminance below 0.5 counts as dark; the white fill is 1.0 and never
                    // counts.
                    dark += Color.luminance(shown.getPixel(x, y)) < 0.5f ? 1 : 0;
                }
            }
            // At least 21 dark pixels are needed; in a 44 by 44 box that is 21 of 1936. The
            // layout's entry name is the failure message.
            assertTrue(unit.getResources().getResourceEntryName(layout), dark > 20);
        }
    }

    @Test
    public void aTapOnTheShareButtonOpensTheShareBoard() throws Exception {
        // Grants the storage permission in the shadow application before the screen is opened and
        // tapped.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GovernmentDetailActivity unit = openUnit();
        NewsRun.tap(unit, R.id.share_btn);
        // The share board is found by its 分享到 heading.
        assertTrue(AppRun.waitUntil(() -> ActRun.onScreen("分享到") != null));
    }
}
