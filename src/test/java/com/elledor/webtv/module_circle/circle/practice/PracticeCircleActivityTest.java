/*
 * Opens the practice circle by route with topic id "3", and the party circle as a fragment from
 * the CircleService provider hosted in a bare FragmentActivity, then checks that each shows its
 * own topic's moments and not another topic's. practiceCircle builds the extras, adding a title
 * only when one is given. The posting test sends a moment through /circle/add with the same topic
 * id and then reopens the practice circle to find it. Every test runs signed in.
 */
package com.elledor.webtv.module_circle.circle.practice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.service.CircleService;
import com.elledor.webtv.module_circle.CircleRun;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.circle.add.AddCircleActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The practice circle (/circle/pra_circle, a practice menu's topic) and the party circle
 * (CircleService's party page for a topic id): each shows its topic's moments only; a comment in
 * the practice circle shows under its moment with the commenter's nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeCircleActivityTest {

    /**
     * Runs once before any test in the class, so the AppRun.backend setup is shared.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /**
     * Before every test: a fresh start, then a sign-in, so every test here runs signed in.
     */
    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        CircleRun.signIn();
    }

    /** The practice circle of topic 3, opened with the title or none. */
    private static PracticeCircleActivity practiceCircle(String title) throws Exception {
        Bundle extras = new Bundle();
        // The topic id goes in as the string "3", not an int.
        extras.putString("id", "3");
        // With a null title the "title" key is left out of the extras entirely, rather than set to
        // an empty value.
        if (title != null) {
            extras.putString("title", title);
        }
        return AppRun.open(AppRun.route("/circle/pra_circle", extras));
    }

    @Test
    public void practiceCircleShowsItsTopicsMoments() throws Exception {
        PracticeCircleActivity circle = practiceCircle("志愿圈");

        assertTrue(AppRun.texts(circle).toString(), CircleRun.waitForPart(circle, "周末社区义诊"));
        // The title passed in the extras must appear on screen.
        assertTrue(AppRun.texts(circle).contains("志愿圈"));
        // Searches the whole window, so no part of the screen may show the other topic's moment.
        assertFalse(CircleRun.shows(circle.getWindow().getDecorView(), "老街口新开的米线店"));
    }

    @Test
    public void partyCircleShowsItsTopicsMoments() throws Exception {
        // The fragment comes from the provider found through ARouter, for topic id "408".
        Fragment party = ARouter.getInstance().navigation(CircleService.class).getPartyCircleFragment("408");
        // setup() drives the host activity through create, start and resume before the fragment is
        // added.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before the waits
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, party).commitNow();

        assertTrue(AppRun.texts(host).toString(), CircleRun.waitForPart(host, "支部组织党员到社区开展义务植树。"));
        // The practice topic's moment must not leak into the party circle.
        assertFalse(CircleRun.shows(host.getWindow().getDecorView(), "周末社区义诊"));
    }

    @Test
    public void momentPostedFromThePracticeCircleJoinsItsTopic() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "3");
        // Alongside topic id "3", the form gets type 5 as an int.
        extras.putInt("type", 5);
        AddCircleActivity add = AppRun.open(AppRun.route("/circle/add", extras));
        // The content is typed only once the tag list has its adapter.
        assertTrue(AppRun.waitUntil(() -> add.mCircleTags.getAdapter() != null));
        ((EditText) add.findViewById(R.id.add_circle_content)).setText("周六一起去敬老院");
        add.findViewById(R.id.add_circle_submit).performClick();
        // Submitting closes the form; waiting for isFinishing means the post was handled before
        // the circle is reopened.
        assertTrue(AppRun.waitUntil(add::isFinishing));

        // Reopened with no title; the new moment must be listed under topic "3".
        PracticeCircleActivity practice = practiceCircle(null);
        assertTrue(AppRun.texts(practice).toString(), CircleRun.waitForPart(practice, "周六一起去敬老院"));
    }

    @Test
    public void commentInThePracticeCircleShowsTheCommentersNickname() throws Exception {
        PracticeCircleActivity circle = practiceCircle(null);
        assertTrue(CircleRun.waitForPart(circle, "周末社区义诊"));
        // The first comment button in the activity's tree, the one on the topmost moment.
        circle.findViewById(R.id.comment).performClick();
        assertTrue(AppRun.waitUntil(() -> circle.findViewById(R.id.contented).isShown()));
        ((EditText) circle.findViewById(R.id.contented)).setText("我也报名");
        circle.findViewById(R.id.send_text).performClick();
        // The comment is shown with the signed-in nickname "云上读者" in front.
        assertTrue(AppRun.texts(circle).toString(), CircleRun.waitForPart(circle, "云上读者: 我也报名"));
    }
}
