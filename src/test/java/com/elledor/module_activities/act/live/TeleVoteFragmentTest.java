/*
 * Signs in, opens the activity list route as a host, and puts the vote fragment from the
 * ActivitiesService provider into its list container. The test votes with the approve button and
 * checks the stored vote, the support count and the share shown. A second vote on the same item
 * must be refused by toast.
 */
package com.elledor.module_activities.act.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_activities.ActRun;
import com.elledor.module_activities.R;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.service.ActivitiesService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The support/oppose vote a live programme shows (the provider's TeleVoteFragment): the items
 * with their shares, one vote per item.
 */
@RunWith(RobolectricTestRunner.class)
public class TeleVoteFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        ActRun.signIn();
    }

    @Test
    public void anItemTakesOneVoteAndShowsTheShares() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("title", "节目");
        FragmentActivity host = AppRun.open(AppRun.route("/act/actList", extras));
        TeleVoteFragment vote = (TeleVoteFragment) ARouter.getInstance().navigation(ActivitiesService.class).getTeleVoteFragment(1, 7);
        // commitNow attaches the fragment before the wait below starts idling the looper.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.act_list_container, vote).commitNow();
        assertTrue(AppRun.waitForText(host, "您支持老旧小区加装电梯吗？"));

        host.findViewById(R.id.approve_button).performClick();
        assertTrue(AppRun.waitUntil(() -> BackendServer.store().list("surveyVotes").size() == 1));
        // Support of the first entity of survey 1 once the single vote is stored.
        assertEquals(121, Store.num(BackendServer.store().findById("surveyActs", 1).getAsJsonArray("entities").get(0).getAsJsonObject(), "support"));

        // the share shown again: 121 of 151
        assertTrue(AppRun.waitForText(host, "80.13%"));
        // 121 / 151 is 0.80132…, shown to two places. The same item voted again gets a toast and
        // no second record.
        host.findViewById(R.id.approve_button).performClick();
        assertTrue(AppRun.waitUntil(() -> "您已投票".equals(ShadowToast.getTextOfLatestToast())));
    }
}
