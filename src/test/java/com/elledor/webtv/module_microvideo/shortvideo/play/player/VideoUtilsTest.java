package com.elledor.webtv.module_microvideo.shortvideo.play.player;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the player fits a video into the screen: it fills the height (cropping the sides) unless
 * the screen is 1.6 times or more taller than the video's shape, then it fits the width.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoUtilsTest {

    private static final Pair<Integer, Integer> SCREEN = new Pair<>(1080, 1920);

    @Test
    public void aTallVideoFillsTheScreenAndAWideOneFitsItsWidth() {
        Pair<Integer, Integer> tall = VideoUtils.computeScaledSize(SCREEN, new Pair<>(720, 1280));
        assertEquals(1080, (int) tall.first);
        assertEquals(1920, (int) tall.second);
        assertEquals(VideoUtils.ScaleType.CENTER_CROP, VideoUtils.computeScaleType(SCREEN, new Pair<>(720, 1280)));

        // 3:4 is only 1.33 times narrower than the screen: the height is filled, the sides cut
        Pair<Integer, Integer> almost = VideoUtils.computeScaledSize(SCREEN, new Pair<>(1080, 1440));
        assertEquals(1440, (int) almost.first);
        assertEquals(1920, (int) almost.second);

        Pair<Integer, Integer> wide = VideoUtils.computeScaledSize(SCREEN, new Pair<>(1920, 1080));
        assertEquals(1080, (int) wide.first);
        assertEquals(607, (int) wide.second);
        assertEquals(VideoUtils.ScaleType.FIT_CENTER, VideoUtils.computeScaleType(SCREEN, new Pair<>(1920, 1080)));
    }
}
