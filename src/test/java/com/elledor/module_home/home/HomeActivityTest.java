package com.elledor.module_home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.elledor.backend.BackendServer;
import com.elledor.cloud.webtv.yunshang.serviceimpl.ChannelConfigImpl;
import com.elledor.module_home.AppRun;
import com.elledor.module_home.R;
import com.elledor.module_home.home.fragment.HomeFragment;
import com.elledor.module_home.home.fragment2.HomeFragment2;
import com.elledor.module_home.home.nanbu.NanBuHomeFragment;
import com.elledor.module_home.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /home/homeAct: its first tab is the home page that the site's config picks, the classic page
 * for home style "1", the tabbed page for other styles, and the NanBu page for site 148 whatever
 * the style.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @After
    public void defaultSite() {
        System.clearProperty(ChannelConfigImpl.SITE_ID_PROPERTY);
    }

    @Test
    public void firstTabIsThePageTheConfigPicks() throws Exception {
        showsHome("1", "1", HomeFragment.class, "便民电话");
        showsHome("1", "2", HomeFragment2.class, "本地");
        showsHome("148", "1", NanBuHomeFragment.class, "本地");
    }

    private static void showsHome(String siteId, String homeStyle, Class<? extends Fragment> type,
                                  String text) throws Exception {
        Fragment page = homePage(siteId, homeStyle);
        assertEquals("site " + siteId + ", style " + homeStyle, type, page.getClass());
        assertTrue(type.getSimpleName() + " shows no " + text, AppRun.waitUntil(
                () -> page.getView() != null && AppRun.texts(page.getView()).contains(text)));
    }

    /** Serves the style, starts the app for the site as the splash does and returns home's first page. */
    private static Fragment homePage(String siteId, String homeStyle) throws Exception {
        BackendServer.store().site("1").getAsJsonObject("appConfig").addProperty("homeStyle", homeStyle);
        System.setProperty(ChannelConfigImpl.SITE_ID_PROPERTY, siteId);
        MainActivity main = AppRun.open("/home/mainAct", new Bundle());
        assertTrue("start advert not shown", AppRun.waitUntil(
                () -> main.findViewById(R.id.skip_btn).isShown()));
        main.findViewById(R.id.skip_btn).performClick();
        Intent intent = AppRun.started();
        assertNotNull("home not opened", intent);
        HomeActivity home = AppRun.open(intent);
        return ((HomePagerAdapter) home.viewPager.getAdapter()).getItem(0);
    }
}
