/*
 * Tests the meeting room screens against the backend for room 1, whose extras come from
 * room(rule). Viewing opens the room with rule "0". Adding opens /news/addMeeting with rule "1",
 * then opens the room again. anAddedMessageShows holds the shared add-and-check steps, so the two
 * adding tests differ only in the message text.
 */
package com.elledor.webtv.module_news.news.union;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_news.NewsRun;
import com.elledor.webtv.module_news.news.union.town.addmeeting.AddMeetingActivity;
import com.elledor.webtv.module_news.news.union.town.meetingroom.MeetingRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /news/meetingRoom lists a room's messages; a message added in /news/addMeeting shows there.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @After
    public void settleFrames() {
        NewsRun.settle();
    }

    /**
     * Every call gives the same id and title; only the rule value varies.
     */
    private static Bundle room(String rule) {
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        extras.putString("title", "东城议事厅");
        extras.putString("rule", rule);
        return extras;
    }

    @Test
    public void showsTheRoomsMessages() throws Exception {
        MeetingRoomActivity activity = AppRun.open("/news/meetingRoom", room("0"));
        // A seeded message of room 1 must show.
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "社区广场的健身器材已经修好了，点赞！"));
    }

    /** A signed-in reader adds the message, and the room then shows it. */
    private static void anAddedMessageShows(String message) throws Exception {
        NewsRun.signIn();
        AddMeetingActivity add = AppRun.open("/news/addMeeting", room("1"));
        add.mContent.setText(message);
        NewsRun.tap(add, R.id.add_submit);
        // The add screen must finish before the room is opened, so the room loads after the
        // submit.
        assertTrue(AppRun.waitUntil(add::isFinishing));

        // A new room screen is opened rather than refreshing an earlier one.
        MeetingRoomActivity activity = AppRun.open("/news/meetingRoom", room("0"));
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, message));
    }

    @Test
    public void anAddedMessageShowsInTheRoom() throws Exception {
        anAddedMessageShows("建议周末开放社区图书室");
    }

    @Test
    public void aMessageWithAnAmpersandShowsWhole() throws Exception {
        // The whole string, including the part after the ampersand, must appear as one text.
        anAddedMessageShows("建议图书室&活动室周末开放");
    }
}
