/*
 * Drives the two news-list screens by route, each opened with extras packed in a Bundle, and waits
 * for headlines from the backend to appear. The backend is started once for the class and the app
 * is reset before each test, so both tests begin from the same seeded data. The tabbed screen
 * takes int extras "style" and "catalogId", while the single-column screen takes its column as the
 * string "InnerCode".
 */
package com.elledor.party.party.study.subject;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.elledor.module_home.AppRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /party/party_subject lists a column's sub-columns as tabs with the chosen one's news;
 * /party/party_subject_single lists one column's news.
 */
@RunWith(RobolectricTestRunner.class)
public class PartySubjectActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void tabsShowTheirOwnNews() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("style", 0);
        extras.putInt("catalogId", 502);
        extras.putString("title", "理论课堂");
        PartySubjectActivity activity = AppRun.open("/party/party_subject", extras);
        // The screen's current texts serve as the failure message, so a missing headline shows
        // what was on screen instead.
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "坚持以人民为中心的发展思想"));
        assertTrue(AppRun.texts(activity).contains("时政要闻"));

        ((android.view.View) AppRun.viewWithText(activity.subRecycler, "时政要闻").getParent()).performClick();
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "全市基层党建工作推进会召开"));
    }

    @Test
    public void singleColumnListsItsNews() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("InnerCode", "501");
        extras.putString("title", "党史学习");
        // Only the plain Activity type is needed here, since no field of the single-column screen
        // is read.
        android.app.Activity activity = AppRun.open("/party/party_subject_single", extras);
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "延安精神的时代价值"));
        assertTrue(AppRun.texts(activity).contains("红军长征：永不磨灭的丰碑"));
    }
}
