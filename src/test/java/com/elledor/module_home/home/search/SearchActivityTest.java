/*
 * Runs searches on the search screen against the backend. One test checks that a keyword lists a
 * matching news title. The other checks that the keyword outlives the screen and shows up as
 * history when the screen is opened again.
 */
package com.elledor.module_home.home.search;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.elledor.module_home.AppRun;
import com.elledor.module_home.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * /home/search: a keyword searched on the backend lists the matching news, and the keyword is kept
 * in the history that the page shows again when it is opened next time.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * The seeded news title expected among the hits for the keyword 公园.
     */
    private static final String PARK_NEWS = "南湖生态公园二期工程竣工，本周末起向市民开放";

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /**
     * Types the keyword and presses the search button; the hits load later, so callers wait for
     * them.
     */
    private static void search(SearchActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.search_edit)).setText(keyword);
        activity.findViewById(R.id.gosearch).performClick();
    }

    @Test
    public void searchListsMatchingNews() throws Exception {
        SearchActivity activity = AppRun.open("/home/search", new Bundle());
        search(activity, "公园");
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, PARK_NEWS));
    }

    @Test
    public void keywordIsInHistoryWhenSearchIsOpenedAgain() throws Exception {
        // Built with a controller instead of AppRun.open so the test can drive it through pause,
        // stop and destroy.
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class,
                new Intent(AppRun.app(), SearchActivity.class)).setup();
        search(first.get(), "公园");
        AppRun.waitForText(first.get(), PARK_NEWS);
        // The first screen's whole lifecycle ends before the second opens, so the history it keeps
        // is in place when the new screen reads it.
        first.pause().stop().destroy();

        SearchActivity again = AppRun.open("/home/search", new Bundle());
        // Clicking the search field is what brings up the history here.
        again.findViewById(R.id.search_edit).performClick();
        assertTrue(AppRun.texts(again).toString(), AppRun.texts(again).contains("公园"));
    }
}
