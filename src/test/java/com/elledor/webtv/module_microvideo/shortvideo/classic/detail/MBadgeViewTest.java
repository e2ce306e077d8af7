package com.elledor.webtv.module_microvideo.shortvideo.classic.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


/**
 * The like badge of a programme: counts up to 999 as they are, then "999+", from 10000 on in
 * units of ten thousand ("1w+"); none for 0.
 */
@RunWith(RobolectricTestRunner.class)
public class MBadgeViewTest {

    private static String text(MBadgeView badge) {
        return ReflectionHelpers.getField(badge, "mBadgeText");
    }

    @Test
    public void countsAreShortened() {
        MBadgeView badge = new MBadgeView(RuntimeEnvironment.getApplication());
        badge.setBadgeNumber(7);
        assertEquals("7", text(badge));

        badge.setBadgeNumber(128);
        assertEquals("128", text(badge));

        badge.setBadgeNumber(1000);
        assertEquals("999+", text(badge));
        badge.setBadgeNumber(23456);
        assertEquals("2w+", text(badge));
        badge.setBadgeNumber(0);
        assertNull(text(badge));
    }
}
