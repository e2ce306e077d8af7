/*
 * Drives the practice module's screens through Robolectric against the local backend that AppRun
 * starts once per class, signing in before each test. Each test opens a route with `shows`, acts
 * on the real views (clicks, typed text, editor actions, key events), then checks toasts, started
 * intents or texts that appear. The screens load over the network, so checks wait through
 * `AppRun.waitUntil` or `AppRun.waitForText` rather than reading views at once. `listed` and
 * `names` read the loaded activities straight from the adapter of any `PracticeActFragment`, so
 * list contents are compared in order. `tap` and `tapRow` return or open the screen that the click
 * starts.
 */
package com.elledor.module_practice;

import static com.elledor.module_practice.PracticeJobsTest.extras;
import static com.elledor.module_practice.PracticeJobsTest.shows;
import static com.elledor.module_practice.PracticeJobsTest.signIn;
import static com.elledor.module_practice.PracticePostsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.module_home.AppRun;
import com.elledor.module_practice.activity.PracticeActFragment;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The practice screens whose layouts hold what their code looks up: forms and menus that show,
 * rows that open, pickers and searches that work, and lists that keep to their station or team.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeScreensJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, because every test here reaches the backend through the
        // app's HTTP client.
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        // Resets app state and then signs in, so each test starts signed in whatever the previous
        // test changed.
        AppRun.freshStart();
        signIn();
    }

    /** The names of the activities that the screen's activity list holds, once it holds as many as expected and its requests are answered. */
    private static List<String> listed(Activity activity, int expected) {
        // Both conditions must hold together: enough names means the first page arrived, and no
        // running OkHttp calls means no later reply can still add rows after this returns. The
        // assertion fails the test if the wait gives up.
        assertTrue(AppRun.waitUntil(() -> names(activity).size() >= expected && EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0));
        return names(activity);
    }

    /**
     * Returns an empty list until some `PracticeActFragment` has an adapter, and merges the rows
     * of every such fragment in fragment-manager order. Each row is cast to
     * `PracticeAcitivityBean`, so any other item type would throw.
     */
    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PracticeActFragment && ((PracticeActFragment) fragment).recycleView.getAdapter() != null) {
                for (Object act : ((MultiItemTypeAdapter<?>) ((PracticeActFragment) fragment).recycleView.getAdapter()).getDatas()) {
                    names.add(((PracticeAcitivityBean) act).getName());
                }
            }
        }
        return names;
    }

    /** Taps the visible view showing the text and opens the screen it starts. */
    private static <T extends Activity> T tap(Activity activity, String text) throws Exception {
        // The failure message lists the screen's texts, which shows what was on screen when the
        // text was missing.
        View view = AppRun.viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " in " + AppRun.texts(activity), view);
        view.performClick();
        // Opens whatever intent the click started, so the caller gets the next screen already
        // created.
        return AppRun.open(AppRun.started());
    }

    /** Taps the list's row at the position (a finger on the row, wherever its texts lie). */
    private static void tapRow(Activity activity, int list, int position) {
        RecyclerView rows = activity.findViewById(list);
        // Rows are bound after the adapter gets its data, so the click waits until the holder at
        // that position exists; otherwise the lookup below would return null.
        assertTrue(AppRun.waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null));
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void back(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A real back press is a down and an up with the same down time, here 50 ms apart,
        // dispatched at the decor view so the focused views see it first.
        long now = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        // The condition is always true, so the result is ignored.
        AppRun.waitUntil(() -> true);
    }

    @Test
    public void activityPhotosAreReportedFromTheDetail() throws Exception {
        // Three submits in order: with no summary the form asks for one, with a summary but no
        // picture it asks for a picture, and only with both does it report success.
        Activity detail = shows("/practice/practice_act_detail", extras("id", "2"), "上传活动照片");
        Activity report = tap(detail, "上传活动照片");
        assertTrue(report.findViewById(R.id.summary).isShown());
        assertTrue(report.findViewById(R.id.NinePhotoLayout).isShown());
        report.findViewById(R.id.upload_btn).performClick();
        AppRun.dialog().findViewById(R.id.commit_btn).performClick();
        assertTrue(toast("请填写描述！"));
        ((EditText) report.findViewById(R.id.summary)).setText("陪老人吃午饭");
        report.findViewById(R.id.upload_btn).performClick();
        AppRun.dialog().findViewById(R.id.commit_btn).performClick();
        assertTrue(toast("请选择上传的图片"));
        PracticePostsTest.pick(report, 200, new byte[]{(byte) 0x89, 'P', 'N', 'G', 1});
        report.findViewById(R.id.upload_btn).performClick();
        AppRun.dialog().findViewById(R.id.commit_btn).performClick();
        assertTrue(toast("提交成功，请耐心等待积分审核发放！"));
        // The detail is opened again after the report; its `upload_picture` view is then expected
        // to be disabled for the same activity.
        Activity again = shows("/practice/practice_act_detail", extras("id", "2"), "社区敬老助餐服务", "上传活动照片");
        assertFalse(again.findViewById(R.id.upload_picture).isEnabled());
    }

    @Test
    public void theFirstCommentOnAnActivity() throws Exception {
        // Activity 2 starts with no comments, so the posted text can only come from this submit.
        Activity page = shows("/practice/practice_comment", extras("id", "2"), "暂无任何评论！");
        EditText field = page.findViewById(R.id.comment_content);
        assertTrue(field.isShown());
        page.findViewById(R.id.commit_btn).performClick();
        assertTrue(toast("内容不能为空！"));
        field.setText("第一条评论");
        page.findViewById(R.id.commit_btn).performClick();
        // The comment appears on the page without the screen being reopened.
        assertTrue(AppRun.waitForText(page, "第一条评论"));
    }

    @Test
    public void theCentreOpensTheVolunteersPages() throws Exception {
        // The centre is opened with `status` as an int extra while the ids stay strings, matching
        // what the centre reads.
        Activity centre = shows("/practice/practice_center", extras("id", "1", "instId", "1", "status", 1, "title", "个人中心"), "云上读者", "我的服务队", "服务上传");
        // Each entry is checked only by the class name of the screen it opens, by suffix.
        assertTrue(tap(centre, "积分明细").getClass().getName().endsWith("PracticeScoreBillActivity"));
        assertTrue(tap(centre, "我的兑换").getClass().getName().endsWith("PracticeScoreMyShoppingActivity"));
        // 我的活动 counts as opened only once its list shows the signed-in user's activity.
        assertTrue(AppRun.waitForText(tap(centre, "我的活动"), "社区敬老助餐服务"));
    }

    @Test
    public void aDonationPointsRowOpensTheForm() throws Exception {
        // The donation list needs no extras; its first row is 城东爱心捐赠点.
        Activity list = shows("/practice/practice_donate_list", new Bundle(), "城东爱心捐赠点");
        tapRow(list, R.id.recycle_view, 0);
        Intent form = AppRun.started();
        assertNotNull(form);
        // The row passes its point's id as an int extra, so a string extra would read as the
        // default 0 here.
        assertEquals(1, form.getIntExtra("id", 0));
        assertTrue(AppRun.waitForText(AppRun.open(form), "提交"));
    }

    @Test
    public void oneBackLeavesTheSignInPage() throws Exception {
        // Location permission is granted first so the sign-in page can show its map rather than
        // ask.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity detail = shows("/practice/practice_act_detail", extras("id", "2"), "社区敬老助餐服务");
        detail.findViewById(R.id.sign_enter_btn).performClick();
        Intent started = AppRun.started();
        // The sign-in page is built from the started intent with Robolectric directly rather than
        // `AppRun.open`, so the test keeps the controller and can pause, stop and destroy the page
        // at the end.
        ActivityController<?> page = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup();
        Activity sign = (Activity) page.get();
        View map = sign.findViewById(R.id.map);
        assertFalse(map.isShown());
        sign.findViewById(R.id.sign_in_area).performClick();
        assertTrue(map.isShown());
        // The first back only hides the map opened by 查看范围 and leaves the page open; the second
        // one finishes it.
        back(sign);
        assertFalse(map.isShown());
        assertFalse(sign.isFinishing());
        back(sign);
        assertTrue(sign.isFinishing());
        page.pause().stop().destroy();
    }

    @Test
    public void practicePositionsOpenTheStationList() throws Exception {
        Activity home = shows("/practice/home", extras("id", "1", "title", "文明实践"), "志愿者名录");
        View enter = home.findViewById(R.id.street_enter_btn);
        // The station entry shows only once the home page has loaded, so it is waited for before
        // the click.
        assertTrue(AppRun.waitUntil(enter::isShown));
        enter.performClick();
        Activity stations = AppRun.open(AppRun.started());
        assertTrue(AppRun.waitForText(stations, "城东文明实践所"));
        tapRow(stations, R.id.recycle_view, 0);
        Activity station = AppRun.open(AppRun.started());
        assertTrue(AppRun.waitForText(station, "城东区的文明实践所，开展社区服务与政策宣讲。"));
    }

    @Test
    public void theBillOfAChosenMonth() throws Exception {
        Activity bill = shows("/practice/practice_score_bill", extras("id", "1"), "暂无任何记录！");
        bill.findViewById(R.id.year).performClick();
        // The year picker's row is the current year minus 2025, e.g. row 1 in 2026; month row 5 is
        // then chosen from the same list view.
        tapRow(bill, R.id.recycle_date, Calendar.getInstance().get(Calendar.YEAR) - 2025);
        bill.findViewById(R.id.month).performClick();
        tapRow(bill, R.id.recycle_date, 5);
        assertTrue(AppRun.waitForText(bill, "参加活动：社区敬老助餐服务"));
        // The other activity's record must not show, which proves the bill is filtered by the
        // chosen month.
        assertFalse(AppRun.texts(bill).contains("参加活动：滨河公园环保清洁行动"));
    }

    @Test
    public void teamsAndVolunteersAreSearched() throws Exception {
        Activity teams = shows("/practice/practice_team_list", extras("instId", "1", "title", "志愿团体"), "青年志愿服务队");
        // Search with an empty field is refused with a toast before any request.
        teams.findViewById(R.id.search_btn).performClick();
        assertTrue(toast("搜索内容不能为空！"));
        EditText field = teams.findViewById(R.id.search_txt);
        field.setText("医疗");
        // The search runs from the keyboard's search action, not the button, so both paths are
        // covered.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the unmatched team is gone and then expects the matched one, so the result
        // is the filtered list and not the first page.
        assertTrue(AppRun.waitUntil(() -> !AppRun.texts(teams).contains("青年志愿服务队")));
        assertTrue(AppRun.texts(teams).contains("医疗志愿服务队"));

        Activity volunteers = shows("/practice/practice_volunteer", extras("title", "志愿者名录"), "张晓明");
        EditText name = volunteers.findViewById(R.id.search_txt);
        name.setText("李红");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.waitUntil(() -> !AppRun.texts(volunteers).contains("张晓明")));
        assertTrue(AppRun.texts(volunteers).contains("李红"));
    }

    @Test
    public void aStationsAndATeamsActivitiesAreTheirOwn() throws Exception {
        Activity station = shows("/practice/practice_street_detail", extras("streetId", "2", "instId", "1", "title", "城东"), "社区敬老助餐服务");
        // Comparing whole lists in order proves that the station shows exactly its own two
        // activities and nothing else.
        assertEquals(Arrays.asList("社区敬老助餐服务", "社区义诊进万家"), listed(station, 2));
        // `volId` is passed as an empty string, and team 3 must list only its single activity.
        Activity team = shows("/practice/practice_team_detail", extras("orgId", "3", "volId", "", "title", "医疗志愿服务队"), "医疗志愿服务队");
        assertEquals(Collections.singletonList("社区义诊进万家"), listed(team, 1));
    }

    @Test
    public void aPulledStudyListStopsRefreshingOnceReloaded() throws Exception {
        Activity study = shows("/practice/practice_study", extras("id", "101,102", "title", "学习园地"), "本地要闻");
        SmartRefreshLayout refresh = study.findViewById(R.id.refresh);
        // `autoRefresh` starts a pull-to-refresh as if by hand; the test passes only if the reload
        // ends the refreshing state.
        refresh.autoRefresh();
        assertTrue(AppRun.waitUntil(() -> !refresh.isRefreshing()));
    }
}
