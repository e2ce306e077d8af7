/*
 * Checks the volunteer rank list reached from the practice centre by clicking its `time_layout`.
 * The list is expected to hold five rows, row 0 being the header, and rows 1 to 4 are checked in
 * turn for name, medal tag and number. Each row is scrolled to and waited for before it is read,
 * since rows off screen have no view holder.
 */
package com.elledor.module_practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elledor.module_home.AppRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The volunteer rank under its header, reached from the centre's 服务时长 as a volunteer does. */
@RunWith(RobolectricTestRunner.class)
public class ScoreRankJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        // Unlike the other practice tests, the setup does not sign in; the test signs in itself.
        AppRun.freshStart();
    }

    @Test
    public void theFirstThreeWearMedalsAndTheFourthReadsNo4() throws Exception {
        PracticeJobsTest.signIn();
        Activity centre = PracticeJobsTest.shows("/practice/practice_center",
                PracticeJobsTest.extras("id", "1", "instId", "1", "status", 1, "title", "个人中心"), "云上读者");
        centre.findViewById(R.id.time_layout).performClick();
        Activity rank = AppRun.open(AppRun.started());
        RecyclerView list = rank.findViewById(R.id.recycle_view);
        // Five items: the header at position 0 and four volunteers after it.
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 5));
        String[] names = {"张晓明", "云上读者", "李红", "陈静"};
        for (int row = 1; row <= 4; row++) {
            final int shown = row;
            // Scrolls to each row first, because `findViewHolderForAdapterPosition` gives null for
            // rows not laid out.
            list.scrollToPosition(row);
            assertTrue(AppRun.waitUntil(() -> list.findViewHolderForAdapterPosition(shown) != null));
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            assertEquals(names[row - 1], ((TextView) item.findViewById(R.id.name)).getText().toString());
            // Rows 1 to 3 show the medal tag and hide the number; row 4 does the opposite.
            assertEquals("row " + row, row < 4, item.findViewById(R.id.rank_num_tag).getVisibility() == View.VISIBLE);
            assertEquals("row " + row, row == 4, item.findViewById(R.id.rank_num).getVisibility() == View.VISIBLE);
        }
        // The fourth volunteer's number reads "No.4".
        assertEquals("No.4", ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rank_num)).getText().toString());
    }
}
