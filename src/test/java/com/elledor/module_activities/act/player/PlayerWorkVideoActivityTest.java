/*
 * Opens the workVideo route with url and cover extras. It checks that the page keeps the url in
 * videoUrl and has not finished itself.
 */
package com.elledor.module_activities.act.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.elledor.module_activities.act.player.detail.PlayerWorkVideoActivity;
import com.elledor.module_home.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A player's work video: the page plays the url it is opened with.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerWorkVideoActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Test
    public void thePagePlaysTheWorksVideo() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("url", "http://127.0.0.1/work.mp4");
        extras.putString("cover", "http://127.0.0.1/work.png");
        PlayerWorkVideoActivity page = AppRun.open(AppRun.route("/act/workVideo", extras));
        assertEquals("http://127.0.0.1/work.mp4", page.videoUrl);
        // A page still open after setup accepted these extras.
        assertTrue(!page.isFinishing());
    }
}
