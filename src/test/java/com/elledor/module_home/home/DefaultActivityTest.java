/*
 * Opens the fallback page with only a title extra, checks that the title is on screen and that the
 * back button finishes the activity.
 */
package com.elledor.module_home.home;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.elledor.module_home.AppRun;
import com.elledor.module_home.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /home/default: the page a menu without its own screen opens, titled with the menu's name;
 * back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void showsTheMenuNameAndBackCloses() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("title", "便民服务");
        DefaultActivity activity = AppRun.open("/home/default", extras);
        // Checked without waiting, so the title must be set straight from the extra when the page
        // is created.
        assertTrue(AppRun.texts(activity).toString(), AppRun.texts(activity).contains("便民服务"));
        activity.findViewById(R.id.back_btn).performClick();
        // isFinishing is the check because finish() under Robolectric does not drive the activity
        // on to destroyed by itself.
        assertTrue(activity.isFinishing());
    }
}
