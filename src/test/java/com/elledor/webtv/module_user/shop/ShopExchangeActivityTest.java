/*
 * Tests the shop's order list with the reader signed in on a fresh backend. The first test waits
 * for an order title, checks that the newer order comes before the older one in the page's texts,
 * clicks the second row, takes the intent that click started, opens it, and waits for the
 * voucher's code. The second test points the stored phone and user name at a number with no orders
 * and expects the empty-list text.
 */
package com.elledor.webtv.module_user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.module_user.UserRun;
import com.elledor.webtv.module_user.shop.code.ShopCodeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop exchanges: the user's orders, newest first, and a voucher's code page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopExchangeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        UserRun.signIn();
    }

    @Test
    public void ordersAndAVouchersCode() throws Exception {
        ShopExchangeActivity orders = AppRun.open(AppRun.route("/users/exchange", new Bundle()));
        assertTrue(AppRun.waitForText(orders, "南湖灯光秀 观景票"));
        // Text order follows list order, so the newer item's index must be the smaller one.
        assertTrue(AppRun.texts(orders).indexOf("西岭高山绿茶 礼盒装") < AppRun.texts(orders).indexOf("南湖灯光秀 观景票"));

        // Position 1 is the second row, the voucher, since the gift box is listed first.
        orders.recycleView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent code = AppRun.started();
        assertEquals(ShopCodeActivity.class.getName(), code.getComponent().getClassName());
        // The click only records the intent; the code page is opened from it here.
        ShopCodeActivity page = AppRun.open(code);
        assertTrue(AppRun.waitForText(page, "YS20250520002"));
    }

    @Test
    public void aUserWithoutOrdersIsToldSo() throws Exception {
        // Both keys are changed so every request from the page is made for this user, who has no
        // orders.
        AppConfigUtil.getInstance().put("phoneNum", "13900000000");
        AppConfigUtil.getInstance().put("userName", "13900000000");
        ShopExchangeActivity orders = AppRun.open(AppRun.route("/users/exchange", new Bundle()));
        assertTrue(AppRun.waitForText(orders, "暂无任何内容！"));
    }
}
