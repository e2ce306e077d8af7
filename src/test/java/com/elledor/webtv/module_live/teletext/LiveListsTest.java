/*
 * Opens each live list by route, with extras built by AppRun.extras from key and value pairs, and
 * checks the texts and filters each list shows. Taps that open a live are checked through
 * AppRun.started, which gives the started intent instead of a launched screen. The rotation test
 * rebuilds the nanbu list with ActivityController.recreate, and enterPassword taps the second row
 * and answers its password dialog, once with a wrong password and once with the right one.
 */
package com.elledor.webtv.module_live.teletext;

import static com.elledor.module_home.AppRun.extras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.teletext.detail.TeleTextVideoActivity;
import com.elledor.webtv.module_live.teletext.nanbu.NanbuLiveListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The live lists: all live rooms, the programs of a kind, the new list's sections, the lives of a
 * scene type, and the teletext lives, whose passworded ones open only with the password.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListsTest {

    /**
     * Runs once before any test in the class, so the AppRun.backend setup is shared.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /**
     * Before every test, so each starts from what AppRun.freshStart leaves.
     */
    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void liveListShowsTheProgramsAndLives() throws Exception {
        // The extras are key then value, here "title" set to "直播".
        Activity list = AppRun.open("/live/liveList", extras("title", "直播"));
        assertTrue(AppRun.texts(list).toString(), AppRun.waitForText(list, "西岭综合频道"));
        // The title given in the extras is shown as well as the rooms.
        assertTrue(AppRun.texts(list).contains("直播"));
    }

    @Test
    public void mixLiveOfTheRadioKindListsOnlyRadio() throws Exception {
        // The kind travels as the string "2"; the TV channel must not be listed.
        Activity list = AppRun.open("/live/mixLive", extras("title", "广播", "type", "2"));
        assertTrue(AppRun.texts(list).toString(), AppRun.waitForText(list, "西岭交通广播"));
        assertFalse(AppRun.texts(list).contains("西岭综合频道"));
    }

    @Test
    public void newLiveListShowsTheProgramsAndTheLiveSections() throws Exception {
        Activity list = AppRun.open("/live/newliveList", extras("title", "直播"));
        // The section title must appear, and the TV channel with it.
        assertTrue(AppRun.texts(list).toString(), AppRun.waitForText(list, "全媒体直播"));
        assertTrue(AppRun.texts(list).contains("西岭综合频道"));
    }

    @Test
    public void anInteractiveLiveOnTheNewListOpensItsPage() throws Exception {
        Activity list = AppRun.open("/live/newliveList", extras("title", "直播"));
        assertTrue(AppRun.texts(list).toString(), AppRun.waitForText(list, "南湖音乐节 视频直播"));
        View row = AppRun.viewWithText(list.getWindow().getDecorView(), "南湖音乐节 视频直播");
        // Climbs from the text's view to the nearest clickable ancestor, the view that handles the
        // row's tap.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = AppRun.started();
        assertNotNull("the live was not opened", opened);
        // Compares the started intent's target class by name.
        assertEquals(TeleTextVideoActivity.class.getName(), opened.getComponent().getClassName());
        // The live's id travels as the string "2".
        assertEquals("2", opened.getStringExtra("id"));
    }

    @Test
    public void nanbuListShowsTheLivesOfTheChosenType() throws Exception {
        Activity list = AppRun.open("/live/nanbu", extras("title", "直播间"));
        assertTrue(AppRun.texts(list).toString(), AppRun.waitForText(list, "文体"));
        ((View) AppRun.viewWithText(list.getWindow().getDecorView(), "文体").getParent()).performClick();
        ViewPager pager = list.findViewById(R.id.view_pager);
        // The fragment for the pager's current item, after the tap changed it.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertTrue(AppRun.waitUntil(() -> page.getView() != null
                && AppRun.texts(page.getView()).contains("南湖音乐节 视频直播")));
        // A live of another type must not show on this page.
        assertFalse(AppRun.texts(page.getView()).contains("西岭春茶开采节图文直播"));
    }

    @Test
    public void theNanbuListIsShownAgainWithItsTitleAfterARotation() throws Exception {
        Intent intent = AppRun.route("/live/nanbu", extras("title", "直播间"));
        // Built from the routed intent so the extras are the same ones the route adds; setup takes
        // the activity to resumed.
        ActivityController<NanbuLiveListActivity> list = Robolectric.buildActivity(NanbuLiveListActivity.class, intent).setup();
        assertTrue(AppRun.texts(list.get()).toString(), AppRun.waitForText(list.get(), "文体"));
        // recreate destroys the activity and builds a new one, as a rotation does, and get() then
        // returns the new instance.
        list.recreate();
        assertTrue(AppRun.texts(list.get()).toString(), AppRun.waitForText(list.get(), "文体"));
        // The title from the extras must still show after recreation.
        assertTrue(AppRun.texts(list.get()).toString(), AppRun.texts(list.get()).contains("直播间"));
    }

    @Test
    public void aPasswordedLiveOpensOnlyWithItsPassword() throws Exception {
        Activity list = AppRun.open("/live/teletextList", extras("title", "图文直播", "type", "0"));
        assertTrue(AppRun.texts(list).toString(), AppRun.waitForText(list, "教师业务培训直播（需密码）"));

        // A wrong password "1234" shows the "密码错误" toast.
        enterPassword(list, "1234");
        assertTrue(AppRun.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // No activity was started after the wrong password.
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());

        // The right password "8888" opens the live with id "4".
        enterPassword(list, "8888");
        Intent opened = AppRun.started();
        assertNotNull("the live was not opened", opened);
        assertEquals(TeleTextVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("id"));
    }

    /** Taps the second newest live (the passworded one) and answers its password prompt. */
    private static void enterPassword(Activity list, String password) {
        ListView listView = list.findViewById(R.id.listview);
        // getChildAt counts only the visible rows, so child 1 is the second row only while the
        // list is scrolled to the top.
        listView.performItemClick(listView.getChildAt(1), 1, 0);
        // The password prompt must be up before typing into it.
        Dialog prompt = AppRun.dialog();
        assertNotNull("no password prompt", prompt);
        ((EditText) prompt.findViewById(R.id.code)).setText(password);
        // The positive button sends the password; a wrong one leaves the list open.
        prompt.findViewById(R.id.positive_btn).performClick();
    }
}
