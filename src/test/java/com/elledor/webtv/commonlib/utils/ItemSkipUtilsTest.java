package com.elledor.webtv.commonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A tapped list, pinned or banner item opens the page of its type, with the extras that page reads
 * (the targets read "id", "section", "actId" ... from their intent). Navigation is stopped by
 * ARouter's pretreatment hook, which sees each postcard before its route is looked up.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemSkipUtilsTest {

    private static final String RECORDER_PATH = "/skiptest/recorder";

    /** ARouter's pretreatment hook: keeps each postcard and stops its navigation. */
    public static class Recorder implements PretreatmentService {
        static final List<Postcard> seen = new ArrayList<>();

        @Override
        public boolean onPretreatment(Context context, Postcard postcard) {
            // ARouter sets up its interceptors on its own thread (they look up their services by
            // route); only the taps on the main thread are recorded and stopped.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return true;
            }
            seen.add(postcard);
            return false;
        }

        @Override
        public void init(Context context) {
        }
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<Object, V> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<Object, V>) field.get(null);
    }

    /**
     * The action log that activity and advert taps write asks the user module (not built here) for
     * the phone number.
     */
    private static class SignedOutUser implements UserService {
        @Override
        public void checkUserLogin(LoginCallBack loginCallBack) {
            loginCallBack.onLoginState(false);
        }

        @Override
        public BaseFragment getUserCenterFragment(HomeActivityInterface homeActivityInterface) {
            return null;
        }

        @Override
        public String getUserPhone() {
            return "";
        }

        @Override
        public void init(Context context) {
        }
    }

    private UserService userService;

    @Before
    public void recordNavigation() throws Exception {
        userService = ActionLogUtils.getInstance().userService;
        if (userService == null) {
            ActionLogUtils.getInstance().userService = new SignedOutUser();
        }
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, Recorder.class, RECORDER_PATH, "skiptest", null, -1,
                Integer.MIN_VALUE);
        ItemSkipUtilsTest.<RouteMeta>warehouse("providersIndex").put(PretreatmentService.class.getName(), meta);
        ItemSkipUtilsTest.<RouteMeta>warehouse("routes").put(RECORDER_PATH, meta);
    }

    @After
    public void stopRecording() throws Exception {
        ActionLogUtils.getInstance().userService = userService;
        warehouse("providersIndex").remove(PretreatmentService.class.getName());
        warehouse("routes").remove(RECORDER_PATH);
        warehouse("providers").remove(Recorder.class);
        Recorder.seen.clear();
    }

    private static GlobalNewsBean bean(String type, String newsId) {
        return new GlobalNewsBean("标题", newsId, "cover.jpg", 0, type, 0, null, true, 0);
    }

    /** Taps the item and returns where it went. */
    private static Postcard open(GlobalNewsBean bean) {
        Recorder.seen.clear();
        ItemSkipUtils.getInstance().skip(bean, RuntimeEnvironment.getApplication());
        assertEquals("navigations for " + bean, 1, Recorder.seen.size());
        return Recorder.seen.get(0);
    }

    private static void assertOpens(String path, Postcard postcard, String... keyValues) {
        assertEquals(path, postcard.getPath());
        Bundle extras = postcard.getExtras();
        for (int i = 0; i < keyValues.length; i += 2) {
            assertEquals(path + " " + keyValues[i], keyValues[i + 1], extras.getString(keyValues[i]));
        }
    }

    @Test
    public void listItemsOpenTheirTypesPage() {
        assertOpens("/news/normal", open(bean("1", "n1")), "id", "n1");
        // an item without a type is an article
        assertOpens("/news/normal", open(bean(null, "n2")), "id", "n2");

        GlobalNewsBean pictures = bean("2", "p1");
        pictures.setCatalogId("c9");
        assertOpens("/news/picture", open(pictures), "id", "p1", "section", "c9");

        GlobalNewsBean link = bean("8", "l1");
        link.setUrl("http://127.0.0.1/page");
        Postcard linkCard = open(link);
        assertOpens("/news/title", linkCard, "id", "l1", "title", "标题", "url", "http://127.0.0.1/page",
                "logo", "cover.jpg");
        assertTrue(linkCard.getExtras().getBoolean("hasShare"));

        // union sections open by their catalog, not by the news id
        GlobalNewsBean government = bean("12", "ignored");
        government.setCatalogId("g5");
        assertOpens("/news/detailGov", open(government), "id", "g5", "title", "标题", "cover", "cover.jpg");

        // teletext live: a video live ("1" in url) that has not ended ("6" in origin) plays
        GlobalNewsBean teletext = bean("14", "t1");
        teletext.setUrl("1");
        teletext.setOrigin("2");
        assertOpens("/live/teletextVideo", open(teletext), "id", "t1");
        teletext.setOrigin("6");
        assertOpens("/live/teletextDetail", open(teletext), "id", "t1");

        GlobalNewsBean radio = bean("9", "r1");
        radio.setLivetype("audio");
        assertOpens("/live/liveRadio", open(radio), "id", "r1");
        assertOpens("/live/liveVideo", open(bean("5", "v1")), "id", "v1");

        assertOpens("/act/newdetail", open(bean("19", "a1")), "actId", "a1");

        // a tap on a list header has no item
        Recorder.seen.clear();
        ItemSkipUtils.getInstance().skip(null, RuntimeEnvironment.getApplication());
        assertTrue(Recorder.seen.isEmpty());
    }

    @Test
    public void pinnedItemsFollowTopStyleAndAdvertsTheirLink() {
        // topStyle, when set, decides over the type
        GlobalNewsBean pinnedVideo = bean("1", "v2");
        pinnedVideo.setTopStyle("3");
        assertOpens("/news/video", open(pinnedVideo), "id", "v2");

        GlobalNewsBean pinnedJl = bean("1", "j1");
        pinnedJl.setTopStyle("13");
        assertOpens("/news/jlNews", open(pinnedJl), "id", "j1");

        // an activity with a link opens the web page, one without its detail
        GlobalNewsBean pinnedAct = bean("1", "a2");
        pinnedAct.setTopStyle("12");
        pinnedAct.setUrl("http://127.0.0.1/act");
        pinnedAct.setIsShare("0");
        Postcard web = open(pinnedAct);
        assertOpens("/adv/advDetail", web, "id", "a2", "url", "http://127.0.0.1/act", "title", "标题");
        assertTrue(web.getExtras().getBoolean("hasJS"));
        assertFalse(web.getExtras().getBoolean("hasShare", true));
        pinnedAct.setUrl("");
        assertOpens("/act/newdetail", open(pinnedAct), "actId", "a2");

        // an advert without a link opens the content it is tied to (id in catalogId)
        GlobalNewsBean advert = bean("4", "ad1");
        advert.setUrl("http://127.0.0.1/ad");
        assertOpens("/adv/advDetail", open(advert), "url", "http://127.0.0.1/ad");
        advert.setUrl(null);
        advert.setCatalogId("p7");
        advert.setLivetype("3");
        advert.setOrigin("2");
        advert.setPublishDate("s3");
        assertOpens("/news/picture", open(advert), "id", "p7", "section", "s3");
        advert.setLivetype("4");
        assertOpens("/act/newdetail", open(advert), "actId", "p7");
    }
}
