/*
 * Robolectric tests for the shop inside a live: they open the shop list and an item page through
 * AppRun routes, tap the exchange button, and then read the BackendServer store to check what the
 * exchange changed. The backend starts once for the class and AppRun.freshStart runs before each
 * test, so each one starts after the same reset.
 */
package com.elledor.webtv.module_live.teletext.detail.popview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_user.UserRun;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop inside a live: the list of items, and an item's page, where a signed-in user exchanges
 * points of the account for it (points and stock go down; the order opens and is listed among the
 * user's exchanges) while a sold-out item can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShopTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /**
     * Builds a one-key extras Bundle; the list route is given a title and the item route an id.
     */
    private static Bundle extras(String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        return extras;
    }

    @Test
    public void shopListShowsTheItems() throws Exception {
        Activity list = AppRun.open("/live/shopList", extras("title", "直播好物"));
        assertTrue(AppRun.texts(list).toString(), AppRun.waitForText(list, "西岭春茶 50克"));
        assertTrue(AppRun.texts(list).contains("12人已兑换"));
    }

    @Test
    public void exchangingAnItemTakesPointsAndStockAndItsOrderOpens() throws Exception {
        UserRun.signIn();
        Activity item = AppRun.open("/live/shopDetail", extras("id", "101"));
        assertTrue(AppRun.texts(item).toString(), AppRun.waitForText(item, "西岭春茶 50克"));
        item.findViewById(R.id.exchange_btn).performClick();
        // The store is read only after the confirmation dialog with its check button appears, so
        // the exchange has been handled by then; stock 19, receipt 4 and a coin balance of 1000
        // are the values it must leave.
        assertTrue("no order confirmation", AppRun.waitUntil(() -> AppRun.dialog() != null
                && AppRun.dialog().findViewById(R.id.check_btn) != null));

        JsonObject tea = BackendServer.store().findById("liveItems", 101);
        assertEquals(19, tea.get("stock").getAsInt());
        assertEquals(4, tea.get("receipt").getAsInt());
        assertEquals(1000, BackendServer.store().find("integralAccounts", "username", "13800000001").get("coin").getAsInt());

        // the order is the one 查看订单 opens and 我的兑换 lists
        AppRun.dialog().findViewById(R.id.check_btn).performClick();
        // AppRun.started() is the intent the check button fired; opening it must show the new
        // order's state and item name.
        Activity order = AppRun.open(AppRun.started());
        assertTrue(AppRun.texts(order).toString(), AppRun.waitForText(order, "待兑换"));
        assertTrue(AppRun.texts(order).contains("西岭春茶 50克"));

        // The exchange list is opened separately to check the same item is listed there too.
        Activity exchanges = AppRun.open("/users/exchange", new Bundle());
        assertTrue(AppRun.texts(exchanges).toString(), AppRun.waitForText(exchanges, "西岭春茶 50克"));
    }

    @Test
    public void aSoldOutItemCannotBeExchanged() throws Exception {
        UserRun.signIn();
        Activity item = AppRun.open("/live/shopDetail", extras("id", "102"));
        assertTrue(AppRun.texts(item).toString(), AppRun.waitForText(item, "已售罄"));
        // A sold-out item disables the button, and no shopOrders record with its item name exists.
        assertTrue(!item.findViewById(R.id.exchange_btn).isEnabled());
        assertNull(BackendServer.store().find("shopOrders", "itemName", "音乐节纪念帆布袋"));
    }
}
