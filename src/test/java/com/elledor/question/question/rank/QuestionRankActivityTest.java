/*
 * Checks the rank screen in four ways: the default order with the top player labelled NO.1, the
 * new order after times_sort is checked, the last-month page of its ViewPager, and the list
 * reappearing after the activity is recreated. The first two tests open the screen through
 * AppRun.open. The rotation test builds it with Robolectric's ActivityController from
 * AppRun.route's Intent, so that it can call recreate.
 */
package com.elledor.question.question.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.elledor.module_home.AppRun;
import com.elledor.question.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * /question/rank: the players of the quiz by their best run, or by their number of runs, over all
 * runs or last month's.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionRankActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void ranksByBestRunThenByRuns() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        QuestionRankActivity activity = AppRun.open("/question/rank", extras);
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "红色学员"));
        List<String> texts = AppRun.texts(activity);
        assertTrue(texts.toString(), texts.indexOf("红色学员") < texts.indexOf("答题达人"));
        // In the text list, each player's rank label sits just before the name.
        assertEquals("NO.1", texts.get(texts.indexOf("红色学员") - 1));

        ((RadioButton) activity.findViewById(R.id.times_sort)).setChecked(true);
        // The order is polled because the list is reloaded after the sort change. Both names must
        // be present, since indexOf returns -1 for a missing one.
        assertTrue(AppRun.waitUntil(() -> {
            List<String> now = AppRun.texts(activity);
            return now.indexOf("答题达人") >= 0 && now.indexOf("答题达人") < now.indexOf("红色学员");
        }));
    }

    @Test
    public void lastMonthListsTheSeededPlayersOnAnyDay() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        QuestionRankActivity activity = AppRun.open("/question/rank", extras);
        activity.viewPager.setCurrentItem(1);
        // The fragment comes from the activity's own Adapter. The poll waits until its view exists
        // and lists the seeded player.
        Fragment lastMonth = ((QuestionRankActivity.Adapter) activity.viewPager.getAdapter()).getItem(1);
        assertTrue(AppRun.waitUntil(() -> lastMonth.getView() != null
                && AppRun.texts(lastMonth.getView()).contains("红色学员")));
    }

    @Test
    public void theRankIsShownAgainAfterARotation() throws Exception {
        Intent intent = AppRun.route("/question/rank", AppRun.extras("id", "1"));
        // setup takes the activity through create, start and resume. After recreate, rank.get()
        // returns the rebuilt instance, which must load the list again.
        ActivityController<QuestionRankActivity> rank = Robolectric.buildActivity(QuestionRankActivity.class, intent).setup();
        assertTrue(AppRun.texts(rank.get()).toString(), AppRun.waitForText(rank.get(), "红色学员"));
        rank.recreate();
        assertTrue(AppRun.texts(rank.get()).toString(), AppRun.waitForText(rank.get(), "红色学员"));
    }
}
