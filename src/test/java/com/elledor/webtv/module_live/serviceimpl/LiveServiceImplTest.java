package com.elledor.webtv.module_live.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_home.AppRun;
import com.elledor.module_home.R;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.commonlib.service.LiveService;
import com.elledor.webtv.module_live.teletext.TeleTextFragment;
import com.elledor.webtv.module_live.teletext.list.LiveListFragment;
import com.elledor.webtv.module_live.teletext.mixlive.MixLiveListFragment;
import com.elledor.webtv.module_live.teletext.nanbu.NanBuLiveListFragment;
import com.elledor.webtv.module_live.teletext.newlivelist.NewLiveListFragment;
import com.elledor.webtv.module_live.teletext.sandulive.SDLiveFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /live/service: the live tab the config offers opens in the home screen, and the provider gives
 * each kind of home tab its page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveServiceImplTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void homeLiveTabShowsTheLiveColumns() throws Exception {
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue("start advert not shown", AppRun.waitUntil(() -> main.findViewById(R.id.skip_btn).isShown()));
        main.findViewById(R.id.skip_btn).performClick();
        Intent intent = AppRun.started();
        assertNotNull("home not opened", intent);
        HomeActivity home = AppRun.open(intent);
        assertTrue(AppRun.waitUntil(() -> AppRun.viewWithText(home.findViewById(R.id.tabbar), "直播") != null));
        ((View) AppRun.viewWithText(home.findViewById(R.id.tabbar), "直播").getParent()).performClick();
        assertTrue(AppRun.texts(home).toString(), AppRun.waitForText(home, "电视直播"));
        assertTrue(AppRun.texts(home).contains("西岭综合频道"));
    }

    @Test
    public void providerGivesEachHomeTabItsPage() {
        LiveService live = ARouter.getInstance().navigation(LiveService.class);
        assertNotNull("no /live/service", live);
        assertEquals(LiveListFragment.class, live.getLiveListFragment("直播").getClass());
        assertEquals(NewLiveListFragment.class, live.getNewLiveListFragment("直播", true).getClass());
        assertEquals(NanBuLiveListFragment.class, live.getNanBuLiveFragment().getClass());
        assertEquals(MixLiveListFragment.class, live.getMixLiveListFragment("广播", "2").getClass());
        assertEquals(TeleTextFragment.class, live.getTeleTextFragment("图解").getClass());
        assertEquals(SDLiveFragment.class, live.getSanDuLiveFragment("http://127.0.0.1/4k").getClass());
    }
}
