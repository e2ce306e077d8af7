/*
 * Drives the points screens under Robolectric: each test opens a route or activity through AppRun,
 * acts on its views, then checks both the screen texts and the reader's record in the backend
 * store. The backend starts once per class and AppRun.freshStart runs before every test. signIn
 * stores the reader's token and name in AppConfigUtil, and account() looks the record up again on
 * each call, so checks see the store after the app's requests. A wait on a condition that never
 * holds just lets a refused request run before the record is checked unchanged.
 */
package com.elledor.cloud.webtv.module_integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.cloud.webtv.module_integral.wallet.cash.AlipayBindActivity;
import com.elledor.cloud.webtv.module_integral.wallet.cash.CashActivity;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.service.IntergralService;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The points screens through their routes against the backend replacement: the wallet with its
 * coins, money and the three record tabs, exchanging coins for money at the rate, binding an
 * Alipay account and asking for a cash-out, the gold page, the message list and the task centre
 * (signing in once a day), and the provider other modules award coins through.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralJobsTest {
    /**
     * The user name used both to sign in and as the key that account() looks up in the store.
     */
    private static final String READER = "13800000001";

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /**
     * Several tests expect the reader's starting values again (1200 coins, 3.5 money), so whatever
     * one test changes must not carry into the next.
     */
    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    /**
     * Puts the store's token for the reader under "loginToken" and the name under "userName"; the
     * wallet test shows its route yields null before this is called.
     */
    private static void signIn() {
        AppConfigUtil.getInstance().put("loginToken", BackendServer.store().signIn(READER, "yunshang123"));
        AppConfigUtil.getInstance().put("userName", READER);
    }

    /**
     * A fresh lookup in "integralAccounts" by username on each call; tests that add properties to
     * the result expect the change to show up on the screens opened afterwards.
     */
    private static JsonObject account() {
        return BackendServer.store().find("integralAccounts", "username", READER);
    }

    /**
     * performClick runs the click listener directly, with no touch event.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void walletNeedsSignInAndShowsCoinsMoneyAndRecords() throws Exception {
        // Without a signed-in user the wallet route gives no intent to open.
        assertNull(AppRun.route("/inter/waller", new Bundle()));
        signIn();
        Activity wallet = AppRun.open(AppRun.route("/inter/waller", new Bundle()));
        assertTrue(AppRun.waitForText(wallet, "1200\n我的金币"));
        assertTrue(AppRun.texts(wallet).contains("3.5\n我的零钱 (元)"));
        assertTrue(AppRun.texts(wallet).contains("金币兑零钱比值，会随整体收益变动，当前为100金币=1元"));
        assertTrue(AppRun.waitForText(wallet, "主动发起300金币兑换零钱"));
        assertTrue(AppRun.texts(wallet).contains("+15"));
    }

    @Test
    public void exchangingCoinsAddsMoneyAtTheRateAndRefusesTooFew() throws Exception {
        signIn();
        Activity exchange = AppRun.open("/inter/exchangeGold", new Bundle());
        assertTrue(AppRun.waitForText(exchange, "可兑换金币数量：1200个"));
        EditText coins = exchange.findViewById(R.id.exchangeedit);
        coins.setText("5");
        click(exchange, R.id.commit);
        // The condition never holds, so this only lets 300 ms pass; 5 coins is refused and the
        // count stays 1200.
        AppRun.waitUntil(() -> false, 300);
        assertEquals(1200, Store.num(account(), "coin"));

        // 250 coins at 100 coins per yuan shows ≈2.50; after the exchange, coins go 1200 - 250 =
        // 950 and money 3.5 + 2.5 = 6.0.
        coins.setText("250");
        assertTrue(AppRun.texts(exchange).contains("≈2.50元"));
        click(exchange, R.id.commit);
        assertTrue(AppRun.waitUntil(exchange::isFinishing));
        assertEquals(950, Store.num(account(), "coin"));
        assertEquals(6.0, account().get("money").getAsDouble(), 0.001);
    }

    @Test
    public void aCoinCountBeyondAnIntIsCutToTheCoinsHeldAndSmallSumsKeepTheirZero() throws Exception {
        signIn();
        Activity exchange = AppRun.open("/inter/exchangeGold", new Bundle());
        assertTrue(AppRun.waitForText(exchange, "可兑换金币数量：1200个"));
        EditText coins = exchange.findViewById(R.id.exchangeedit);
        // A value too large for an int ends up as the 1200 coins held, shown as 1200 / 100 =
        // ≈12.00元.
        coins.setText("123456789012");
        assertEquals("1200", coins.getText().toString());
        assertTrue(AppRun.texts(exchange).contains("≈12.00元"));
        // 50 coins shows ≈0.50元, with the leading zero kept.
        coins.setText("50");
        assertTrue(AppRun.texts(exchange).contains("≈0.50元"));
    }

    @Test
    public void bindingAlipayThenCashingOutTakesTheMoneyAndWaitsForReview() throws Exception {
        signIn();
        Bundle extras = new Bundle();
        // Empty account extras mean no Alipay account is bound yet, so the cash screen has to send
        // the reader to the bind screen.
        extras.putString("alipayAccount", "");
        extras.putString("alipayName", "");
        extras.putDouble("currMoney", 3.5);
        CashActivity cash = AppRun.open(AppRun.route("/inter/putforward", extras));
        assertTrue(AppRun.waitForText(cash, "20元"));
        click(cash, R.id.cash_account_set);
        // AppRun.started() gives the intent the cash screen started, which is then opened as the
        // bind activity.
        AlipayBindActivity bind = AppRun.open(AppRun.started());
        ((EditText) bind.findViewById(R.id.alipay_account_et)).setText("reader@example.com");
        ((EditText) bind.findViewById(R.id.alipay_name_et)).setText("王小明");
        click(bind, R.id.alipay_commit_btn);
        assertTrue(AppRun.waitUntil(bind::isFinishing));
        assertEquals("reader@example.com", Store.str(account(), "alipayAccount"));
        // The bind screen's result intent is handed back to the cash screen by hand, with request
        // code 1 and result code 200, so that it shows the new name and account.
        cash.onActivityResult(1, 200, shadowOf(bind).getResultIntent());
        assertTrue(AppRun.texts(cash).contains("王小明  reader@example.com"));

        // Choosing 1元 out of the 3.5 held leaves 2.5, and exactly one entry is added to "cashes".
        AppRun.viewWithText(cash.getWindow().getDecorView(), "1元").performClick();
        click(cash, R.id.cash_commit);
        assertTrue(AppRun.waitForText(cash, "2.5"));
        assertEquals(1, account().getAsJsonArray("cashes").size());

        Activity wallet = AppRun.open(AppRun.route("/inter/waller", new Bundle()));
        assertTrue(AppRun.waitForText(wallet, "2.5\n我的零钱 (元)"));
        // the cash-out waits for review: no money record of 0 coins, no message that it was paid
        ((android.view.View) AppRun.viewWithText(wallet.getWindow().getDecorView(), "零钱").getParent()).performClick();
        // The wallet's money tab still lists the seeded 50-coin exchange.
        assertTrue(AppRun.waitForText(wallet, "主动发起50金币兑换零钱"));
        assertFalse(AppRun.texts(wallet).contains("主动发起0金币兑换零钱"));
        ((android.view.View) AppRun.viewWithText(wallet.getWindow().getDecorView(), "提现记录").getParent()).performClick();
        assertTrue(AppRun.waitForText(wallet, "待审核"));
        Activity messages = AppRun.open(AppRun.route("/inter/message", new Bundle()));
        assertTrue(AppRun.waitForText(messages, "汇率： 1：100"));
        assertFalse(AppRun.texts(messages).contains("提现通知"));
    }

    @Test
    public void cashingOutAboveTheMoneyHeldIsRefused() throws Exception {
        signIn();
        account().addProperty("alipayAccount", "reader@example.com");
        account().addProperty("alipayName", "王小明");
        Bundle extras = new Bundle();
        extras.putString("alipayAccount", "reader@example.com");
        extras.putString("alipayName", "王小明");
        extras.putDouble("currMoney", 3.5);
        CashActivity cash = AppRun.open(AppRun.route("/inter/putforward", extras));
        assertTrue(AppRun.waitForText(cash, "20元"));
        ((android.view.View) AppRun.viewWithText(cash.getWindow().getDecorView(), "5元").getParent()).performClick();
        click(cash, R.id.cash_commit);
        AppRun.waitUntil(() -> false, 500);
        assertEquals(3.5, account().get("money").getAsDouble(), 0.001);
        // "cashes" may be missing from the record altogether, so it is checked with has() before
        // it is read.
        assertFalse(account().has("cashes") && account().getAsJsonArray("cashes").size() > 0);
    }

    @Test
    public void anticShowsTheGoldPageOfTheUser() throws Exception {
        signIn();
        Activity antic = AppRun.open("/inter/antic", new Bundle());
        String url = shadowOf((WebView) antic.findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded URL is fetched again over HTTP from the backend to check that the page it
        // serves carries the coin count and a record line.
        assertTrue(url, url.contains("/h5/gold?name=newsCoinList") && url.endsWith("username=" + READER));
        try (java.io.InputStream page = new java.net.URL(url).openStream()) {
            String html = new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains("我的金币：1200") && html.contains("2025-06-01 12:00:00 +10"));
        }
    }

    @Test
    public void messagesListExchangesAndCashOutsAndAreMarkedRead() throws Exception {
        signIn();
        Activity messages = AppRun.open(AppRun.route("/inter/message", new Bundle()));
        assertTrue(AppRun.waitForText(messages, "汇率： 1：100"));
        click(messages, R.id.message_clean);
        // Clicking message_clean has to set the first message's "flag" to 1 in the store.
        assertTrue(AppRun.waitUntil(() -> Store.num(account().getAsJsonArray("messages").get(0).getAsJsonObject(), "flag") == 1));
    }

    @Test
    public void taskCentreSignsInOnceADay() throws Exception {
        signIn();
        Activity tasks = AppRun.open(AppRun.route("/inter/taskCenter", new Bundle()));
        // A first sign-in adds 5 coins (1200 to 1205); a second click the same day adds nothing.
        assertTrue(AppRun.waitForText(tasks, "已连续签到0天"));
        click(tasks, R.id.taskcenter_signed_btn);
        assertTrue(AppRun.waitForText(tasks, "已连续签到1天"));
        assertEquals(1205, Store.num(account(), "coin"));
        click(tasks, R.id.taskcenter_signed_btn);
        AppRun.waitUntil(() -> false, 300);
        assertEquals(1205, Store.num(account(), "coin"));
    }

    @Test
    public void taskCentreSignedTodayWithNoDayCountShowsTheFirstReward() throws Exception {
        signIn();
        // lastSign is today's date as yyyy-MM-dd in the JVM's default time zone, with a day count
        // of 0; the reward label must still show +5.
        account().addProperty("lastSign", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date()));
        account().addProperty("signDays", 0);
        Activity tasks = AppRun.open(AppRun.route("/inter/taskCenter", new Bundle()));
        assertTrue(AppRun.waitForText(tasks, "已连续签到0天"));
        assertEquals("+5", ((android.widget.TextView) tasks.findViewById(R.id.taskcenter_sign_reward)).getText().toString());
    }

    @Test
    public void taskCentreOfAnUnknownUserShowsTheTaskErrorNotTheSignError() throws Exception {
        // There is no signIn here: only an unknown user name is set, so the task request fails and
        // no toast from the sign request may show.
        AppConfigUtil.getInstance().put("userName", "13900000009");
        Activity tasks = AppRun.open(AppRun.route("/inter/taskCenter", new Bundle()));
        assertTrue(AppRun.texts(tasks).toString(), AppRun.waitForText(tasks, "用户不存在！"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void providerAwardsCoinsForABehaviourUpToItsDailyLimit() {
        signIn();
        // The provider is looked up through its ARouter path, the way other modules reach it.
        IntergralService service = (IntergralService) ARouter.getInstance().build("/intergral/service").navigation();
        // Single-element arrays let the anonymous callback hand its results back to the test
        // method.
        CoinBean[] gained = new CoinBean[1];
        String[] failure = new String[1];
        IntergralService.GainCoinCallBack callBack = new IntergralService.GainCoinCallBack() {
            @Override
            public void onSuccess(CoinBean data) {
                gained[0] = data;
            }

            @Override
            public void onFailure(String message) {
                failure[0] = message;
            }
        };
        // The first award for behaviour "7" gives 20 coins; the same call again fails with the
        // daily-limit message.
        service.gainCoin("7", "gainCoin", callBack);
        assertTrue(AppRun.waitUntil(() -> gained[0] != null));
        assertEquals(20, gained[0].getCoin());
        service.gainCoin("7", "gainCoin", callBack);
        assertTrue(AppRun.waitUntil(() -> failure[0] != null));
        assertEquals("金币达到上限！", failure[0]);
        assertNotNull(account());
    }
}
