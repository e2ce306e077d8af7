/*
 * Opens the phone book type screen by its route against the shared test backend and checks it
 * against the backend's seed data. The type list must include three named types, and a keyword
 * search must narrow the shown entries to those whose title holds the keyword. Each test opens the
 * screen anew after a fresh start, so no search text carries over from one test to the next.
 */
package com.elledor.module_home.city.bestone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.elledor.module_home.AppRun;
import com.elledor.module_home.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /home/bestoneType: the phone book's types from the backend, and a search across all entries.
 */
@RunWith(RobolectricTestRunner.class)
public class BestoneActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the whole class; the per-test setup below only resets state.
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        // Runs before every test, so each one opens its screen from a fresh start and not from
        // what the previous test left behind.
        AppRun.freshStart();
    }

    @Test
    public void showsTheTypes() throws Exception {
        BestoneActivity activity = AppRun.open("/home/bestoneType", new Bundle());
        // Waits for the first type to load before checking the others, and the failure message
        // prints every text on screen.
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "政务服务"));
        assertTrue(AppRun.texts(activity).containsAll(java.util.Arrays.asList("医疗急救", "生活服务")));
    }

    @Test
    public void searchFindsEntriesByTitle() throws Exception {
        BestoneActivity activity = AppRun.open("/home/bestoneType", new Bundle());
        // Waits for the types so the search runs on a loaded screen.
        AppRun.waitForText(activity, "政务服务");
        ((EditText) activity.findViewById(R.id.searchText)).setText("热线");
        activity.findViewById(R.id.gosearch).performClick();
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "市民服务热线"));
        // 市政务服务中心 lacks the keyword 热线, so its absence shows the search replaced the entries with
        // the hits instead of adding to them.
        assertFalse(AppRun.texts(activity).contains("市政务服务中心"));
    }
}
